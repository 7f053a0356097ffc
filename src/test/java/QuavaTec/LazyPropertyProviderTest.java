package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class LazyPropertyProviderTest {
    /** Keeps its values in memory and counts its instances. */
    public static class MemoryProvider extends HashMap<String, String> implements PropertyProvider {
        static int created;

        public MemoryProvider(DbConnection conn, String name) {
            created++;
            put(name, "initial");
        }

        public boolean hasProperty(String n) {
            return containsKey(n);
        }

        public String getProperty(String n) {
            return get(n);
        }

        public void setProperty(String n, String v) {
            put(n, v);
        }

        public void setIntProperty(String n, int v) {
            put(n, Integer.toString(v));
        }

        public void removeProperty(String n) {
            remove(n);
        }
    }

    @Test
    void oneProviderPerNameBuiltOnFirstUse() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("color", MemoryProvider.class.getName());
        map.put("size", MemoryProvider.class.getName());
        LazyPropertyProvider p = new LazyPropertyProvider(null, map);
        MemoryProvider.created = 0;
        assertEquals("initial", p.getProperty("color"));
        p.setProperty("color", "red");
        assertEquals("red", p.getProperty("color"));
        p.setIntProperty("size", 3);
        assertEquals("3", p.getProperty("size"));
        p.removeProperty("size");
        assertNull(p.getProperty("size"));
        assertEquals(2, MemoryProvider.created);
        assertNull(p.getProperty("x"));
        assertFalse(p.hasProperty("x"));
    }
}
