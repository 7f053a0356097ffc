/*
 * Routes each property name to its own PropertyProvider, which is built on first use from a
 * name-to-configuration map and a database connection and then cached for later calls. Every
 * getter and setter goes through loadProvider. A name missing from the map therefore reads as
 * null, and writes to it do nothing. hasProperty looks only at the map and never builds a
 * provider.
 */
package QuavaTec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LazyPropertyProvider implements PropertyProvider
{
    /**
     * Static, so provider creation is serialised across every instance of this class, not just
     * within one.
     */
    private static final Object           lock            = new Object();

    private DbConnection                  connection;

    private ProviderLoader                loader          = new ProviderLoader();

    private HashMap<String, String>       properties;

    /**
     * Synchronized map, so the unlocked first lookup in loadProvider can read it while another
     * thread inserts under the lock.
     */
    private Map<String, PropertyProvider> cache               = Collections.synchronizedMap( new HashMap<>() );


    public LazyPropertyProvider( DbConnection connection, HashMap<String, String> propertyMap )
    {
        this.connection = connection;
        this.properties = propertyMap;
    }


    private PropertyProvider loadProvider( String name ) throws Exception
    {
        if( cache.containsKey( name ) )
        {
            return cache.get( name );
        }

        // The lookup is repeated inside the lock so that two threads that both missed the cache
        // cannot each create a provider for the same name.
        synchronized( lock )
        {
            if( cache.containsKey( name ) )
            {
                return cache.get( name );
            }

            if( !properties.containsKey( name ) )
            {
                return null;
            }

            PropertyProvider handler = loader.create( connection, name, properties.get( name ) );

            cache.put( name, handler );

            return handler;
        }
    }


    @Override
    public boolean hasProperty( String name ) throws Exception
    {
        return properties.containsKey( name );
    }


    @Override
    public String getProperty( String name ) throws Exception
    {
        PropertyProvider handler = loadProvider( name );

        return handler != null ? handler.getProperty( name ) : null;
    }


    @Override
    public void setProperty( String name, String value ) throws Exception
    {
        PropertyProvider handler = loadProvider( name );

        if( handler != null )
        {
            handler.setProperty( name, value );
        }
    }


    @Override
    public void setIntProperty( String name, int value ) throws Exception
    {
        PropertyProvider handler = loadProvider( name );

        if( handler != null )
        {
            handler.setIntProperty( name, value );
        }
    }


    @Override
    public void removeProperty( String name ) throws Exception
    {
        PropertyProvider handler = loadProvider( name );

        if( handler != null )
        {
            handler.removeProperty( name );
        }
    }

}
