package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StoreProxyTest {
    public static class Stores {
        public Object getStore(String name) {
            return "S:" + name;
        }
    }

    @Test
    void getStoreIsCalledThroughReflectionAndWrapped() throws Exception {
        DataStore store = new StoreProxy(new Stores()).getStore("a");
        assertEquals("S:a", ((StoreAdapter) store).getStore());
        assertThrows(NoSuchMethodException.class, () -> new StoreProxy("no getStore"));
    }
}
