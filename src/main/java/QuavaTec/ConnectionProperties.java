package QuavaTec;

import java.util.Properties;

/**
 * The settings of a connection, by name.
 */
public class ConnectionProperties extends Properties
{
	/**
	 * @return the setting as a number, or def when it is not set or not a number
	 */
	public int getInt(String name, int def)
	{
		return ConfigUtils.parseInt(getProperty(name), def);
	}
}
