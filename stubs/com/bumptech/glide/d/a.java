// Stand-in for Glide's fragment lifecycle, which the served Glide holds package-private: the
// calls n makes when its fragment starts, stops and is destroyed.
package com.bumptech.glide.d;

public class a {
    /** Started. */
    public void a() {
    }

    /** Stopped. */
    public void b() {
    }

    /** Destroyed. */
    public void c() {
    }
}
