// Stand-in for Glide's request-manager retriever, whose lookup the served Glide holds
// package-private: the one retriever, and each fragment manager's root n.
package com.bumptech.glide.d;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class k {
    static final String FRAGMENT_TAG = "com.bumptech.glide.manager";
    private static final k INSTANCE = new k();

    /**
     * Roots whose add has not gone through yet, so that a lookup meanwhile (the new root's own
     * onAttach among them) gets the same root back.
     */
    private final Map<FragmentManager, n> pendingRoots = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static k a() {
        return INSTANCE;
    }

    public n a(final FragmentManager fm) {
        n root = (n) fm.findFragmentByTag(FRAGMENT_TAG);
        if (root == null) {
            root = pendingRoots.get(fm);
        }
        if (root == null) {
            root = new n();
            pendingRoots.put(fm, root);
            fm.beginTransaction().add(root, FRAGMENT_TAG).commitAllowingStateLoss();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pendingRoots.remove(fm);
                }
            });
        }
        return root;
    }
}
