// Stand-in for Glide's request-manager retriever, whose lookup the served Glide holds
// package-private: the one retriever, and each fragment manager's root fragment.
package com.bumptech.glide.manager;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class RequestManagerRetriever {
    static final String FRAGMENT_TAG = "com.bumptech.glide.manager";
    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    /**
     * Roots whose add has not gone through yet, so that a lookup meanwhile (the new root's own
     * onAttach among them) gets the same root back.
     */
    private final Map<FragmentManager, SupportRequestManagerFragment> pendingRoots = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RequestManagerRetriever get() {
        return INSTANCE;
    }

    public SupportRequestManagerFragment getSupportRequestManagerFragment(final FragmentManager fm) {
        SupportRequestManagerFragment root = (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (root == null) {
            root = pendingRoots.get(fm);
        }
        if (root == null) {
            root = new SupportRequestManagerFragment();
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
