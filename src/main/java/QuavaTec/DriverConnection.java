package QuavaTec;

/**
 * The driver connection a record set works for.
 */
interface DriverConnection
{
	/**
	 * @return the connection property as a boolean, or the default when it is not set.
	 */
	boolean getBooleanProperty(ConnectionProperty property, boolean defaultValue);
}
