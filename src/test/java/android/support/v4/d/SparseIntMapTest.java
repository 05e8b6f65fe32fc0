package android.support.v4.d;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** l, the sparse int map: keys kept in order, removals marked and compacted later. */
public class SparseIntMapTest {

    private static String keys(l<?> map) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < map.b(); i++) {
            keys.append(map.d(i)).append(' ');
        }
        return keys.toString().trim();
    }

    @Test
    public void putKeepsKeysInOrderAndGetFallsBackToTheDefault() {
        l<String> map = new l<>(0);
        map.b(5, "e");
        map.b(1, "a");
        map.b(3, "c");
        map.b(3, "C");
        assertEquals("1 3 5", keys(map));
        assertEquals("C", map.a(3));
        assertEquals("C", map.e(1));
        assertNull(map.a(4));
        assertEquals("x", map.a(4, "x"));
        assertEquals(2, map.f(5));
        assertTrue(map.f(4) < 0);
        assertEquals(~2, map.f(4));
    }

    @Test
    public void removalMarksTheSlotUntilCompaction() {
        l<String> map = new l<>();
        map.b(1, "a");
        map.b(3, "c");
        map.b(5, "e");
        map.b(3);
        map.c(3);
        map.c(9);
        assertEquals("z", map.a(3, "z"));
        assertEquals(2, map.b());
        assertEquals("1 5", keys(map));
        assertEquals("e", map.e(1));

        map.b(5);
        map.b(4, "d");
        assertEquals("1 4", keys(map));
        assertEquals("{1=a, 4=d}", map.toString());
    }

    @Test
    public void growsAndAppendsWithAFallbackForKeysOutOfOrder() {
        l<Integer> map = new l<>(2);
        for (int i = 0; i < 100; i += 2) {
            map.c(i, i);
        }
        map.c(51, 51);
        map.c(10, -10);
        map.b(98);
        map.c(200, 200);
        assertEquals(51, map.b());
        assertEquals(Integer.valueOf(51), map.a(51));
        assertEquals(Integer.valueOf(-10), map.a(10));
        assertNull(map.a(98));
        assertEquals(200, map.d(50));
        assertEquals(51, map.d(26));

        map.c();
        assertEquals(0, map.b());
        assertNull(map.a(10));
        assertEquals("{}", map.toString());
    }

    @Test
    public void cloneHasItsOwnArraysAndToStringNamesTheMapItself() throws Exception {
        l<Object> map = new l<>();
        map.b(1, "a");
        @SuppressWarnings("unchecked")
        l<Object> copy = (l<Object>) map.clone();
        copy.b(1, "b");
        copy.b(2, copy);
        map.b(1);
        assertEquals("{}", map.toString());
        assertEquals("{1=b, 2=(this Map)}", copy.toString());
    }
}
