package QuavaTec;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Access to named attributes kept in a Hashtable.
 */
final class KeyStoreUtil {

    private KeyStoreUtil() {
    }

    /**
     * Gets an attribute.
     *
     * @param attributes the attributes
     * @param name the attribute name
     * @return the value, or null when not set
     */
    public static Object get(Hashtable attributes, String name) {
        return attributes.get(name);
    }

    /**
     * Sets an attribute; a null value removes it.
     *
     * @param attributes the attributes
     * @param name the attribute name
     * @param value the value
     */
    public static void put(Hashtable attributes, String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    /**
     * Tells whether an attribute is set.
     *
     * @param attributes the attributes
     * @param name the attribute name
     * @return true if set
     */
    public static boolean contains(Hashtable attributes, String name) {
        return attributes.containsKey(name);
    }

    /**
     * Iterates over the keys of a table.
     *
     * @param table the table
     * @return an iterator over its keys
     */
    public static Iterator<Object> keys(Hashtable table) {
        Iterator<?> it = table.keySet().iterator();
        return new Iterator<Object>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }
        };
    }
}
