package QuavaTec;

/**
 * Builds property providers from their class names.
 */
public class ProviderLoader
{
    /**
     * Creates the provider class named by spec, through its (DbConnection, String) constructor
     * if it has one, else through its no-argument constructor.
     *
     * @param connection the connection handed to the provider
     * @param name       the property name the provider serves
     * @param spec       the provider class name
     */
    public PropertyProvider create( DbConnection connection, String name, String spec ) throws Exception
    {
        Class<?> type = Class.forName( spec );
        try
        {
            return (PropertyProvider)type.getDeclaredConstructor( DbConnection.class, String.class ).newInstance( connection, name );
        }
        catch( NoSuchMethodException ex )
        {
            return (PropertyProvider)type.getDeclaredConstructor().newInstance();
        }
    }
}
