package QuavaTec;

import java.util.Properties;

/**
 * A driver connection and the properties it was opened with.
 */
public class DriverConnection
{
    private final Properties properties;

    public DriverConnection( Properties properties )
    {
        this.properties = properties;
    }

    /**
     * @return the property as a boolean, or the default when it is not set.
     */
    public boolean getBooleanProperty( ConnectionProperty property, boolean defaultValue )
    {
        return ConfigUtils.toBoolean( properties.getProperty( property.name() ), defaultValue );
    }
}
