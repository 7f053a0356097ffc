package QuavaTec;

/**
 * The driver connection a record set works for.
 */
interface DriverConnection
{
}
