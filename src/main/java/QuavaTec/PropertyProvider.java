package QuavaTec;

/**
 * Reads and writes named properties.
 */
public interface PropertyProvider
{
    boolean hasProperty( String name ) throws Exception;

    String getProperty( String name ) throws Exception;

    void setProperty( String name, String value ) throws Exception;

    void setIntProperty( String name, int value ) throws Exception;

    void removeProperty( String name ) throws Exception;
}
