package QuavaTec;

/**
 * Connection properties read by name from a driver connection.
 */
public enum ConnectionProperty
{
    /** Keep TIME and TIMESTAMP values as the driver's own time values rather than java.sql ones. */
    UseRSBTime
}
