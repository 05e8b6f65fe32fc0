// Stand-in for Glide's request-manager tree node, which SupportRequestManagerFragment's inner
// class implements.
package com.bumptech.glide.manager;

/**
 * Empty in this stub, where Glide's declares getDescendants().
 */
public interface RequestManagerTreeNode {
}
