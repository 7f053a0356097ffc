package QuavaTec;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Access to the entries kept in a Hashtable.
 */
final class KeyStoreUtil {

    private KeyStoreUtil() {
    }

    /**
     * Iterates over the keys of a table.
     *
     * @param table the table
     * @return an iterator over its keys
     */
    public static KeyIterator keys(Hashtable table) {
        Iterator<?> it = table.keySet().iterator();
        return new KeyIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }
        };
    }
}
