package com.bumptech.glide.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bumptech.glide.h_2;

import java.util.HashSet;

/**
 * Holds the lifecycle object S and the request manager R. U collects other n instances that
 * registered with this one.
 */
public class n extends Fragment {
    private final com.bumptech.glide.d.a S;
    private final l T = new a();
    private final HashSet<n> U = new HashSet<>();

    private n V;
    private h_2 R;

    private class a implements l {
    }

    public n() {
        this(new com.bumptech.glide.d.a());
    }

    @SuppressLint("ValidFragment")
    public n(com.bumptech.glide.d.a lifecycle) {
        this.S = lifecycle;
    }

    public void a(h_2 requestManager) {
        this.R = requestManager;
    }

    com.bumptech.glide.d.a S() {
        return this.S;
    }

    public h_2 T() {
        return this.R;
    }

    public l U() {
        return this.T;
    }

    private void a(n child) {
        this.U.add(child);
    }

    private void b(n child) {
        this.U.remove(child);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.V = k.a().a(getActivity().getSupportFragmentManager());
        // Skipping self keeps an instance out of its own U set. Registration here is undone in
        // onDetach().
        if (this.V != this) {
            this.V.a(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing V drops the reference and makes a repeated call do nothing.
        if (this.V != null) {
            this.V.b(this);
            this.V = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.S.a();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.S.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.S.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // R is set only through a(h_2), so it can still be null here.
        if (this.R != null) {
            this.R.a();
        }
    }
}
