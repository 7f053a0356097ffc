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
}
