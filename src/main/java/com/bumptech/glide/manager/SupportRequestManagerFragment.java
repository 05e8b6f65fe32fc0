package com.bumptech.glide.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bumptech.glide.RequestManager;

import java.util.HashSet;

/**
 * Holds the lifecycle object and the request manager. childRequestManagerFragments collects other
 * fragments that registered with this one.
 */
public class SupportRequestManagerFragment extends Fragment {
    private final ActivityFragmentLifecycle lifecycle;
    private final RequestManagerTreeNode requestManagerTreeNode = new SupportFragmentRequestManagerTreeNode();
    /**
     * A HashSet, so a child registered twice is held once, and remove drops it entirely.
     */
    private final HashSet<SupportRequestManagerFragment> childRequestManagerFragments = new HashSet<>();

    private SupportRequestManagerFragment rootRequestManagerFragment;
    private RequestManager requestManager;

    private class SupportFragmentRequestManagerTreeNode implements RequestManagerTreeNode {
    }

    public SupportRequestManagerFragment() {
        // Fragments recreated by the framework go through this no-arg constructor, so they get a
        // fresh lifecycle.
        this(new ActivityFragmentLifecycle());
    }

    /**
     * Lint flags non-default fragment constructors. An injected lifecycle is lost if the framework
     * recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public SupportRequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    ActivityFragmentLifecycle getLifecycle() {
        return this.lifecycle;
    }

    public RequestManager getRequestManager() {
        return this.requestManager;
    }

    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return this.requestManagerTreeNode;
    }

    /**
     * Private, so it is reached only on the root instance from other instances' onAttach and
     * onDetach.
     */
    private void addChildRequestManagerFragment(SupportRequestManagerFragment child) {
        this.childRequestManagerFragments.add(child);
    }

    private void removeChildRequestManagerFragment(SupportRequestManagerFragment child) {
        this.childRequestManagerFragments.remove(child);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is read after super.onAttach. The root returned for this activity's
        // support fragment manager may be this same instance.
        this.rootRequestManagerFragment = RequestManagerRetriever.get().getSupportRequestManagerFragment(getActivity().getSupportFragmentManager());
        // Skipping self keeps an instance out of its own set of children. Registration here is
        // undone in onDetach().
        if (this.rootRequestManagerFragment != this) {
            this.rootRequestManagerFragment.addChildRequestManagerFragment(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the root drops the reference and makes a repeated call do nothing.
        if (this.rootRequestManagerFragment != null) {
            this.rootRequestManagerFragment.removeChildRequestManagerFragment(this);
            this.rootRequestManagerFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle is told only after the fragment's own super call has run, and the same
        // holds for stop and destroy below.
        this.lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycle.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The request manager is set only through setRequestManager, so it can still be null here.
        if (this.requestManager != null) {
            this.requestManager.onLowMemory();
        }
    }
}
