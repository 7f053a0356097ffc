package QuavaTec;

/**
 * A named setting of a query. An unset setting (null value) asks for the current value.
 */
public class Setting extends ConfigEntry
{
    public Setting( String name, String value )
    {
        super( name, value );
    }

    /** @return true when this is the setting of that name (case ignored). */
    public boolean has( String name )
    {
        return key.equalsIgnoreCase( name );
    }

    public boolean isUnset()
    {
        return value == null;
    }

    public String getValue()
    {
        return value;
    }
}
