// Stand-in for Glide's request-manager tree node, which n's inner class implements.
package com.bumptech.glide.d;

public interface l {
}
