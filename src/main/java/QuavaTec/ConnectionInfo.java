package QuavaTec;

/**
 * What a connection tells about itself.
 */
public interface ConnectionInfo
{
    /**
     * @return the connection property of that name, or null when it is not set.
     */
    String getProperty( String name );

    /**
     * @return the host name of the server the connection reads from.
     */
    default String getHost()
    {
        return java.net.URI.create( getProperty( "Url" ) ).getHost();
    }

    /**
     * @return the database the connection reads.
     */
    default String getDatabase()
    {
        return getProperty( "Database" );
    }
}
