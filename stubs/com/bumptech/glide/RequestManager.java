// Stand-in for Glide's request manager, whose served form SupportRequestManagerFragment cannot
// reach: onLowMemory() is the call it makes.
package com.bumptech.glide;

public class RequestManager {
    /**
     * Empty in this stub, where Glide's clears its memory cache.
     */
    public void onLowMemory() {
    }
}
