// Stand-in for the support library's container helpers, which it holds only package-private
// under another package: the empty arrays, the capacity and the binary search that l calls.
package android.support.v4.d;

class c {
    static final int[] a = new int[0];
    static final Object[] c = new Object[0];

    /**
     * A capacity of at least n: the next power of two, so that growth is amortised.
     */
    static int a(int n) {
        int capacity = 4;
        while (capacity < n) {
            capacity <<= 1;
        }
        return capacity;
    }

    /**
     * Binary search over the first size keys: the index of key, or ~insertion point when absent.
     */
    static int a(int[] keys, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
