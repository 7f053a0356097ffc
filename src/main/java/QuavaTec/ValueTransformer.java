package QuavaTec;

/**
 * One step applied to a value on its way into or out of the driver.
 */
public interface ValueTransformer
{
    Object process( Object value );
}
