package QuavaTec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * One record of name/text pairs. Lists are kept as numbered keys {@code name#1 .. name#n}.
 * An indexed record keeps its columns as a value list with a column-to-index map; names
 * that are not columns are kept as extra pairs.
 */
public class JsonObject
{
    private final Map<String, String> fields = new LinkedHashMap<>();
    private Map<String, Integer> columnMap;
    private Vector values;
    private boolean indexed;

    public String getString(String name)
    {
        Integer ix = indexOf(name);
        if (ix != null) {
            return ConfigUtils.asString(values.get(ix));
        }
        return fields.get(name);
    }

    public String getValue(String name)
    {
        return getString(name);
    }

    @SuppressWarnings("unchecked")
    public void put(String name, String value)
    {
        Integer ix = indexOf(name);
        if (ix != null) {
            values.set(ix, value);
        } else {
            fields.put(name, value);
        }
    }

    /**
     * Counts the numbered keys {@code base#1, base#2, ...} present without a gap.
     */
    public int count(String base)
    {
        int n = 0;
        while (getString(base + "#" + (n + 1)) != null) {
            n++;
        }
        return n;
    }

    public int getCount(String base)
    {
        return count(base);
    }

    private Integer indexOf(String name)
    {
        if (!indexed || columnMap == null || values == null) {
            return null;
        }
        Integer ix = columnMap.get(name);
        return ix != null && ix < values.size() ? ix : null;
    }

    public void setIndexed(boolean indexed)
    {
        this.indexed = indexed;
    }

    public void setFlattened(boolean flattened)
    {
        setIndexed(flattened);
    }

    /**
     * Sets the column-to-index map, which makes the record indexed.
     */
    @SuppressWarnings("unchecked")
    public void setColumnMap(Map columns)
    {
        columnMap = columns;
        indexed = true;
    }

    public void setIndex(Map columns)
    {
        setColumnMap(columns);
    }

    public void setAttributes(Map columns)
    {
        setColumnMap(columns);
    }

    /**
     * Returns the column-to-index map (empty when the record is not indexed).
     */
    public Map<String, Integer> getAttributes()
    {
        return columnMap == null ? Collections.emptyMap() : columnMap;
    }

    public void setValues(Vector values)
    {
        this.values = values;
    }

    public Vector getValues()
    {
        return values;
    }

    /**
     * Marks a record made from another one rather than read from the source; nothing reads
     * the mark, so it is not kept.
     */
    public void setGenerated(boolean generated)
    {
    }

    public String get(String name)
    {
        return getString(name);
    }

    /**
     * Appends a value to the list {@code base#1 .. base#n} when the name ends with '#';
     * else sets it.
     */
    public void add(String name, String value)
    {
        if (name.endsWith("#")) {
            String base = name.substring(0, name.length() - 1);
            put(name + (count(base) + 1), value);
        } else {
            put(name, value);
        }
    }

    /**
     * Removes the name and the list {@code name#1 .. name#n}.
     */
    public void remove(String name)
    {
        fields.keySet().removeIf(k -> k.equals(name) || k.startsWith(name + "#"));
    }

    /**
     * Reads a setting; setting names are kept in lower case.
     */
    public String getProperty(String name)
    {
        return getString(name.toLowerCase());
    }

    public void setProperty(String name, String value)
    {
        put(name.toLowerCase(), value);
    }

    /**
     * Returns the names of the record: its columns, then its other pairs.
     */
    public Set<String> getNames()
    {
        Set<String> names = new LinkedHashSet<>(indexed ? getAttributes().keySet() : Collections.emptySet());
        names.addAll(fields.keySet());
        return names;
    }
}
