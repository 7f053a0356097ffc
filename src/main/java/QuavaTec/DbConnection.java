package QuavaTec;

/**
 * A connection that keeps named settings.
 */
interface DbConnection
{
	String getSetting(String name);

	void setSetting(String name, String value) throws Exception;
}
