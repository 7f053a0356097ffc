package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A configuration: key/value pairs in the order they were put.
 */
public class ConfigMap
{
    public final List<ConfigEntry> entries = new ArrayList<>();

    /** @return the entry with the key, or null. */
    public ConfigEntry find( String key )
    {
        for( ConfigEntry entry : entries )
        {
            if( entry.key.equals( key ) )
            {
                return entry;
            }
        }
        return null;
    }

    /** Sets the key's value, in place of an entry already there. */
    public void put( String key, String value )
    {
        ConfigEntry old = find( key );
        if( old != null )
        {
            entries.set( entries.indexOf( old ), new ConfigEntry( key, value ) );
        }
        else
        {
            entries.add( new ConfigEntry( key, value ) );
        }
    }
}
