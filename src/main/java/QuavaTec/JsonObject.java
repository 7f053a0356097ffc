package QuavaTec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of named values, kept in insertion order.
 */
public class JsonObject {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String name, Object value) {
        values.put(name, value);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }
}
