package QuavaTec;

/**
 * Reads named options of a connection.
 */
final class ConnectionOptions
{
	/** Wildcard definitions and the default mapping. */
	static final int WILDCARD_BOTH = 0;
	/** Wildcard definitions only. */
	static final int WILDCARD_ONLY = 1;
	/** Default mapping only. */
	static final int DEFAULT_ONLY = 2;

	private ConnectionOptions()
	{
	}

	/**
	 * @return the WildcardMode setting: WILDCARD_BOTH (the default), WILDCARD_ONLY or DEFAULT_ONLY
	 */
	static int getWildcardMode(ConnectionProperties cp)
	{
		return cp == null ? WILDCARD_BOTH : cp.getInt("WildcardMode", WILDCARD_BOTH);
	}
}
