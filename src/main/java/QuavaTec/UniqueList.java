package QuavaTec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UniqueList<T> {
    private static final Object marker = new Object();
    private Map<String, Object> map = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    private List<T> list = new ArrayList<T>();

    /**
     * Add a node to the list only if it is not already present (case-insensitive)
     * 
     * @param name Lookup name for the item
     * @param item The item to add
     */
    public void addIfAbsent(String name, T item) {
        if (!this.map.containsKey(name)) {
            this.map.put(name, marker);
            this.list.add(item);
        }
    }

    /**
     * Return all collected items
     * 
     * @return List of unique items
     */
    public List<T> getItems() {
        return this.list;
    }
}
