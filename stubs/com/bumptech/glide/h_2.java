// Stand-in for Glide's request manager, whose served form n cannot reach: a() is its low-memory
// call.
package com.bumptech.glide;

public class h_2 {
    /** Low memory. */
    public void a() {
    }
}
