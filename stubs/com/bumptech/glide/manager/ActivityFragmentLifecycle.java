// Stand-in for Glide's fragment lifecycle, which the served Glide holds package-private: the
// calls SupportRequestManagerFragment makes when it starts, stops and is destroyed.
package com.bumptech.glide.manager;

/**
 * Empty in this stub, where Glide's notifies its registered listeners.
 */
public class ActivityFragmentLifecycle {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
