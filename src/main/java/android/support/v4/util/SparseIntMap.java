package android.support.v4.util;

/**
 * Sparse map from int keys to values. Keys in c_3[0, e) stay in ascending order, and d holds the
 * matching values. A removed entry keeps its key while its value becomes the marker a, until gc()
 * compacts the arrays. The flag b means such markers may exist.
 */
public class SparseIntMap<E> implements Cloneable {

    /**
     * 删除的常量标记
     */
    private static final Object a = new Object();

    /**
     * 是否为垃圾
     */
    private boolean b = false;


    /**
     * 存储Key数组
     */
    private int[] c_3;

    /**
     * 存储Value数组
     */
    private Object[] d;

    /**
     * 大小
     */
    private int e;


    /**
     * 复写{@link Object}方法 实现 clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() declares CloneNotSupportedException, but shallowCopy catches it, so this returns
        // null instead of throwing.
        return shallowCopy();
    }

    /**
     * 构造一个指定初始容量的
     * {@link SparseIntMap}.
     * 添加值时{@code SparseIntMap}会自动进行扩容。
     * @param initialCapacity 初始化容量
     */
    public SparseIntMap(int initialCapacity) {
        // Zero capacity reuses the shared empty arrays instead of allocating. The first put sees e
        // >= c_3.length and replaces them with new arrays.
        if (initialCapacity == 0) {
            c_3 = ContainerHelpers.EMPTY_INTS;
            d = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            // Both arrays always get the same length, because put and append check room only
            // against c_3.length.
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);       //Key数组和Value数组的长度
            c_3 = new int[initialCapacity];
            d = new Object[initialCapacity];
        }
        e = 0;
    }


    /**
     * 创建一个
     * {@link SparseIntMap},带有默认的初始化容量10<br>
     * 此处将调用到 {@link #SparseIntMap(int)}
     */
    public SparseIntMap() {
        this(10);
    }


    /**
     * 做浅拷贝
     * 将创建并返回此{@code SparseIntMap }的浅拷贝。
     * @return 一个
     * {@code SparseIntMap}，复制这个映射.
     */
    public SparseIntMap<E> shallowCopy() {
        SparseIntMap<E> map = null;
        try {
            @SuppressWarnings("unchecked") 
            SparseIntMap<E> tmp = (SparseIntMap<E>) super.clone();
            map = tmp;                       //维护一个新的SparseIntMap对象
            // Both arrays are copied, so later puts and removals on either map do not write into
            // the other. The stored values themselves are shared.
            map.c_3 = c_3.clone();
            map.d = d.clone();
        } catch (CloneNotSupportedException cnse) {
            /* ignore */
        }
        // This is null if super.clone threw.
        return map;             //返回新对象的引用
    }


    /**
     * 获取指定key对应的值。<br>
     * 如果没有找到，返回null.
     * @param key 您想要返回的值的键
     */
    public E get(int key) {
        return get(key, null);
    }

    /**
     * 获取底层那个key对应的指定映射值。
     * @param key
     * 您想要返回的值的键.
     * @param valueIfKeyNotFound
     * 如果与key相关的值没有找到返回的值.
     * @return 如果映射中存在指定的键，则返回该键的值，否则返回此映射中的{@code valueIfKeyNotFound}.
     */
    public E get(int key, E valueIfKeyNotFound) {

        //binarySearch：二进制搜索方法
        int i = ContainerHelpers.binarySearch(c_3, e, key);

        // A slot holding the marker counts as absent, even though its key is still in c_3.
        if (i < 0 || d[i] == a) {
            return valueIfKeyNotFound;
        } else {
            @SuppressWarnings("unchecked")
            E value = (E) d[i];
            return value;
        }
    }

    /**
     * 从这里移除一个
     * key-value
     * @param key 指定一个key删除
     */
    public void delete(int key) {
        //binarySearch：二进制搜索方法
        int i = ContainerHelpers.binarySearch(c_3, e, key);

        // Removal only marks the slot, and nothing shifts until gc() runs. Removing a missing or
        // already removed key changes nothing, and b stays as it was.
        if (i >= 0) {
            //找到了
            if (d[i] != a) {
                d[i] = a; //标记为DELETED
                b = true;      //标记为垃圾
            }
        }
    }


    /**
     * 移除
     * 指定key 的value 
     * <br />
     * ("Delete" 外号"remove")
     * @param key 指定他的key
     */
    public void remove(int key) {
        delete(key);
    }

    /**
     * 清理被标记为已删除的元素。
     */
    private void gc() {
        // Moves live entries to the front in their existing order, so keys stay sorted. Example:
        // keys {1, 3, 5} with 3 removed become {1, 5} and e = 2.
        int n = e;
        // o is the next write slot and never passes i, so a write never covers a live entry that
        // has not yet been read.
        int o = 0;
        int[] keys = this.c_3;
        Object[] values = this.d;

        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != a) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // The vacated slot is nulled so that no value is held past e after compaction.
                    // Stale keys past e are never read.
                    values[i] = null;//释放引用，让垃圾回收器回收
                }
                o++;
            }
        }

        // No marker remains in [0, o), so b can be reset.
        b = false;
        e = o;
    }

    /**
     * 将为指定pair key的值设置为给出的值，
     * 替换出现任何现有值。
     * @param key
     * 这个key的值将被替换.
     * @param value
     * 新的值.
     */
    public void put(int key, E value) {
        //binarySearch：二进制搜索方法
        int i = ContainerHelpers.binarySearch(c_3, e, key);

        // A found slot may hold the marker. Writing the value revives it, but b stays set, which
        // costs only one extra gc().
        if (i >= 0) {
            //找到了
            d[i] = value; //值变化
        } else {
            //未找到指定key

            // ~i 能还原它的位置
            i = ~i;

            // The insertion point is a removed slot. Its old key lies between the neighbours of
            // the new key, so writing here keeps the order and needs no shift.
            if (i < e && d[i] == a) { //在这里，保证i不能等于size
                c_3[i] = key;
                d[i] = value;
                return;
            }

            // Compaction runs only when the arrays are full and markers exist, and it may free
            // room so no growth is needed. Entries moved, so the insertion index is searched
            // again.
            if (b && e >= c_3.length) {
                gc();

                // The key is still absent after compaction, so the search is negative and ~ gives
                // the new insertion point.
                i = ContainerHelpers.binarySearch(c_3, e, key);
                i = ~i;
            }
            if (e >= c_3.length) {
                // Asking for e + 1 guarantees at least one free slot for the new entry.
                int n = ContainerHelpers.idealIntArraySize(e + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                // 复制到扩容后的数组
                System.arraycopy(c_3, 0, nkeys, 0, c_3.length);
                System.arraycopy(d, 0, nvalues, 0, d.length);

                c_3 = nkeys;
                d = nvalues;
            }

            // Shifts the tail right by one to open slot i. When e - i is 0 the key is appended at
            // the end.
            if (e - i != 0) {
                //将i之后的元素后移一位，腾出位置
                System.arraycopy(c_3, i, c_3, i + 1, e - i);
                // The source and destination overlap. System.arraycopy copies as if through a
                // temporary array, so the tail is not corrupted.
                System.arraycopy(d, i, d, i + 1, e - i);
            }

            c_3[i] = key;
            d[i] = value;
            e++;
        }
    }

    
    /**
     * 
     * @return 此时共有键值对的数量
     */
    public int size() {
        // Compacts first, so the count and any index used with keyAt(int) and valueAt(int) refer to live
        // entries only.
        if (b) {
            gc();
        }
        return e;
    }

    /**
     * 获取该映射的第{@code
     * index}个元素的key<br>
     * 
     * @param index 您想使用映射键的索引
     * @return 在映射中指定索引位置的键
     * @see #size()
     * @see #valueAt(int)
     * @see #indexOfKey(int)
     */
    public int keyAt(int index) {
        // Compacting before indexing makes index count live entries, which matches the value of
        // size().
        if (b) {
            gc();
        }
        // The index is checked only against the array length, not against e.
        return c_3[index];
    }

    /**
     * 获取该映射的第{@code index}个元素的值。<br>
     * 
     * @param index 你想要使用的映射值的索引
     * @return 在映射中的指定索引位置的值
     * @see #size()
     * @see #keyAt(int)
     */
    public E valueAt(int index) {
        if (b) {
            gc();
        }

        @SuppressWarnings("unchecked")
        E value = (E) d[index];

        return value;
    }

    /**
     * 此方法使用二进制查找返回指定key的索引值。<br>
     * 如果值<0，表示没有找到，可以使用~它来获得
     * 该key应插入的索引。<p>
     * 
     * @param key 搜索该值的索引指数
     * @return 在映射中指定键的索引
     * @see #keyAt(int)
     * @see #get(int) 
     */
    public int indexOfKey(int key) {
        if (b) {
            gc();
        }

        // This runs after compaction, so a non-negative result can be passed straight to keyAt and
        // valueAt. A negative result is ~insertion point, e.g. -3 for slot 2.
        return ContainerHelpers.binarySearch(c_3, e, key);
    }

    /**
     * 删除所有映射
     */
    public void clear() {
        // Values are nulled so they can be collected. Keys and capacity are kept.
        int n = e;
        Object[] values = this.d;

        for (int i = 0; i < n; i++) {
            values[i] = null; //人工给GC处理
        }
        e = 0; //归零来
        // No entries remain, so no marker can exist.
        b = false;
    }


    /**
     * 如果key值大于最后的键值，{@code SparseIntMap}将得到性能优势.
     * <p>
     * 除此之外，此方法的作用就像{@code put}.
     * @param key 
     * 指定的值的键
     * @param value 
     * 要放入的值
     */
    public void append(int key, E value) {
        // The append path is used only for an empty map or a key above the last one. Any other
        // key, including a duplicate, goes through put(key, value) to keep the order.
        if (e != 0 && key <= c_3[e - 1]) {
            // This covers duplicates too, so append never writes a second copy of an existing key.
            put(key, value);
            return;
        }

        // Compacting first can free room, so pos is taken afterwards.
        if (b && e >= c_3.length) {
            // This mirrors put: compacting can drop e below the capacity, so growth may not be
            // needed.
            gc();
        }

        int pos = e; //此时的新元素要插入到keys[]的index为size的位置，pos == size
        if (pos >= c_3.length) {
            
            //n 为记录扩容后的容量
            int n = ContainerHelpers.idealIntArraySize(pos + 1);
            
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            // 复制到扩容后的数组
            System.arraycopy(c_3, 0, nkeys, 0, c_3.length);
            System.arraycopy(d, 0, nvalues, 0, d.length);

            c_3 = nkeys;
            d = nvalues;
        }

        c_3[pos] = key;
        d[pos] = value;
        // The key is above every stored key, so writing at e keeps the keys in order.
        e = pos + 1;
    }

    /**
     * 适当的字符串表示形式
     * {@code SparseIntMap }.
     */
    @Override
    public String toString() {
        // size() compacts, so afterwards e counts live entries only. The 28 chars per entry is just
        // the initial buffer size.
        if (size() <= 0) {
            return "{}";
        }

        // b is false after size(), so the keyAt and valueAt calls below do not compact again, and
        // i stays in step with e.
        StringBuilder buffer = new StringBuilder(e * 28);
        buffer.append('{');
        for (int i = 0; i < e; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map stored as its own value prints as "(this Map)" instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
