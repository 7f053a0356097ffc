package QuavaTec;

import java.util.Date;
import java.time.temporal.Temporal;

/**
 * A constant value of a query, read in the form the caller needs.
 */
public class ValueHolder
{
    private final Object value;

    public ValueHolder(Object value)
    {
        this.value = value;
    }

    public Object getObject()
    {
        return value;
    }

    public ValueType getType()
    {
        if (value == null) {
            return ValueType.NULL;
        }
        if (value instanceof Number) {
            return ValueType.NUMBER;
        }
        if (value instanceof Boolean) {
            return ValueType.BOOLEAN;
        }
        if (value instanceof Date || value instanceof Temporal) {
            return ValueType.DATE;
        }
        return ValueType.STRING;
    }

    public int toInt(int def)
    {
        return ConfigUtils.toInt(value, def);
    }

    public Integer toInteger(Integer def)
    {
        int n = toInt(Integer.MIN_VALUE);
        return n == Integer.MIN_VALUE ? def : Integer.valueOf(n);
    }

    public double toDouble(double def)
    {
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        try {
            return value == null ? def : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean toBoolean(boolean def)
    {
        return ConfigUtils.toBoolean(value, def);
    }

    public String toText(String def)
    {
        return value == null ? def : value.toString();
    }
}
