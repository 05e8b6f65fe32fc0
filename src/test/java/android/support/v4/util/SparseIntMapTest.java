/*
 * Exercises SparseIntMap through its public calls only: ordered insertion and lookup with
 * defaults, deletions that leave marked slots until the map compacts, growth from a small starting
 * capacity with out-of-order appends, and cloning. Each test builds its own map, and the keys
 * helper turns index order into one string so ordering is checked in a single assertion.
 */
package android.support.v4.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SparseIntMap, the sparse int map: keys kept in order, removals marked and compacted later. */
public class SparseIntMapTest {

    /**
     * Walks indices 0 to size()-1, so it sees keys in stored order; trim drops the trailing space,
     * giving "1 3 5" for three keys and "" for none.
     */
    private static String keys(SparseIntMap<?> map) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            keys.append(map.keyAt(i)).append(' ');
        }
        return keys.toString().trim();
    }

    @Test
    public void putKeepsKeysInOrderAndGetFallsBackToTheDefault() {
        SparseIntMap<String> map = new SparseIntMap<>(0);
        map.put(5, "e");
        map.put(1, "a");
        map.put(3, "c");
        // A second put on key 3 replaces its value rather than adding another key.
        map.put(3, "C");
        assertEquals("1 3 5", keys(map));
        assertEquals("C", map.get(3));
        assertEquals("C", map.valueAt(1));
        assertNull(map.get(4));
        assertEquals("x", map.get(4, "x"));
        assertEquals(2, map.indexOfKey(5));
        assertTrue(map.indexOfKey(4) < 0);
        // A missing key yields the bitwise complement of its insertion point: 4 belongs between 3
        // at index 1 and 5 at index 2, so the result is ~2, that is -3.
        assertEquals(~2, map.indexOfKey(4));
    }

    @Test
    public void removalMarksTheSlotUntilCompaction() {
        SparseIntMap<String> map = new SparseIntMap<>();
        map.put(1, "a");
        map.put(3, "c");
        map.put(5, "e");
        map.delete(3);
        // Removing the already deleted 3 and the absent 9 must both leave the map unchanged.
        map.remove(3);
        map.remove(9);
        assertEquals("z", map.get(3, "z"));
        // size() counts live entries only, and valueAt(1) now lands on key 5, so indices are read
        // as if the deleted slot were gone.
        assertEquals(2, map.size());
        assertEquals("1 5", keys(map));
        assertEquals("e", map.valueAt(1));

        map.delete(5);
        // 4 belongs at index 1, the slot 5 just left; the expected keys show no trace of 5
        // afterwards.
        map.put(4, "d");
        assertEquals("1 4", keys(map));
        assertEquals("{1=a, 4=d}", map.toString());
    }

    @Test
    public void growsAndAppendsWithAFallbackForKeysOutOfOrder() {
        SparseIntMap<Integer> map = new SparseIntMap<>(2);
        for (int i = 0; i < 100; i += 2) {
            map.append(i, i);
        }
        // 51 is lower than the last key 98, so append must still place it in order; keys 0 to 50
        // fill indices 0 to 25, which is why 51 ends up at index 26.
        map.append(51, 51);
        // Appending an existing key replaces its value: 50 even keys plus 51 is 51 entries, and
        // deleting 98 then adding 200 keeps it at 51.
        map.append(10, -10);
        map.delete(98);
        map.append(200, 200);
        assertEquals(51, map.size());
        assertEquals(Integer.valueOf(51), map.get(51));
        assertEquals(Integer.valueOf(-10), map.get(10));
        assertNull(map.get(98));
        assertEquals(200, map.keyAt(50));
        assertEquals(51, map.keyAt(26));

        map.clear();
        assertEquals(0, map.size());
        assertNull(map.get(10));
        assertEquals("{}", map.toString());
    }

    @Test
    public void cloneHasItsOwnArraysAndToStringNamesTheMapItself() throws Exception {
        SparseIntMap<Object> map = new SparseIntMap<>();
        map.put(1, "a");
        @SuppressWarnings("unchecked")
        SparseIntMap<Object> copy = (SparseIntMap<Object>) map.clone();
        copy.put(1, "b");
        // The copy holds itself as a value, which toString prints as "(this Map)" instead of
        // recursing; the changes made on each side prove the two maps share no arrays.
        copy.put(2, copy);
        map.delete(1);
        assertEquals("{}", map.toString());
        assertEquals("{1=b, 2=(this Map)}", copy.toString());
    }
}
