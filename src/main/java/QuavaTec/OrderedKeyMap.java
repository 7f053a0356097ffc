/*
 * A TreeMap ordered by each key's compareWith under a ComparisonContext, exposing its keys and
 * values through the KeyedMap interface.
 */
package QuavaTec;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeMap;

class OrderedKeyMap<K extends SortKey, V>
    extends TreeMap<K, V> implements KeyedMap<K,V> {

    public OrderedKeyMap(ComparisonContext context) {
        super(new KeyComparator(context));
    }

    @Override
    public Collection<K> keyCollection() {
        return super.keySet();
    }

    /**
     * Orders keys by their own comparison; a null key sorts first.
     */
    public static class KeyComparator<K extends SortKey> implements Comparator {
        
        public KeyComparator(ComparisonContext context) {
            this.context = context;
        }
        
        public int compareKeys(K key1, K key2) {
            // A null first key sorts before any non-null key and equals another null; a non-null
            // first key delegates to compareWith even when the second key is null.
            return key1 == null ? 
                    (key2 == null ? 0 : -Integer.MAX_VALUE) : key1.compareWith(key2, context);
        }
        
        private ComparisonContext context;

        @Override
        public int compare(Object o1, Object o2) {
            return compareKeys((K)o1, (K)o2);
        }
        
    }
    
    @Override
    public Collection<V> values() {
        return super.values();
    }
}
