package QuavaTec;

/**
 * One key/value pair of a configuration.
 */
public class ConfigEntry
{
    public final String key;

    public final String value;

    public ConfigEntry( String key, String value )
    {
        this.key = key;
        this.value = value;
    }
}
