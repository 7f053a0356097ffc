package QuavaTec;

import java.util.Properties;

/**
 * A named statement parameter; the name of a positional one is its position, from 1.
 */
public class Parameter {

    private final String name;
    private Object value;

    public Parameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /** Applies the connection's parameter settings: with EmptyStringAsNull an empty string is sent as NULL. */
    public void applySettings(Properties settings) {
        if ("".equals(value) && Boolean.parseBoolean(settings.getProperty("EmptyStringAsNull")))
            value = null;
    }
}
