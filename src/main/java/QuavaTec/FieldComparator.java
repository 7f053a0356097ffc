package QuavaTec;

import java.util.Comparator;

/**
 * Orders the field records of a model by name, with the key "id" first.
 */
public class FieldComparator implements Comparator<JsonObject>
{
    @Override
    public int compare(JsonObject a, JsonObject b)
    {
        String x = a.getString("field");
        String y = b.getString("field");
        if (x.equals(y)) {
            return 0;
        }
        return x.equals("id") ? -1 : y.equals("id") ? 1 : x.compareTo(y);
    }
}
