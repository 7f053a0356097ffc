package QuavaTec;

/**
 * Maps database alias paths of the form "/catalog/schema" to targets. Subclasses read a
 * mapping definition; the default mapping takes the catalog of the path, or its schema in
 * simple mode, unless that part is a wildcard.
 */
abstract class MappingResolver
{
	/** Direction of buildPath: keep the catalog part. */
	static final int CATALOG = 0;
	/** Direction of buildPath: keep the schema part. */
	static final int SCHEMA = 1;

	protected final int simpleMode;

	/**
	 * @param driver     the driver of the data source; not kept, as no resolver reads it
	 * @param simpleMode non-zero for the default mapping to take the schema of an alias
	 * @param cp         the connection properties; not kept either
	 */
	MappingResolver(DataSourceDriver driver, int simpleMode, ConnectionProperties cp) throws Exception
	{
		this.simpleMode = simpleMode;
	}

	protected String normalizeAlias(String dbAlias)
	{
		return dbAlias;
	}

	/**
	 * Drops the parsed definition when force is set.
	 */
	protected abstract void reset(boolean force) throws Exception;

	/**
	 * @return true if the definition matches the alias built for the direction
	 */
	protected abstract boolean isMatch(String dbAlias, int direction);

	/**
	 * @return the target of the alias, or null
	 */
	protected abstract String resolve(String dbAlias) throws Exception;

	protected abstract int getCount();

	protected abstract String getName(int index);

	/**
	 * Reads a mapping definition.
	 *
	 * @return the flags of the definition
	 */
	protected abstract boolean[] parseDefinition(String definition, String prefix);

	/**
	 * The default mapping.
	 *
	 * @return the catalog of the alias, or its schema in simple mode; null for a wildcard
	 */
	protected String lookup(String dbAlias)
	{
		String part = part(normalizeAlias(dbAlias), simpleMode != 0 ? SCHEMA : CATALOG);
		return part.isEmpty() || part.equals("*") ? null : part;
	}

	/**
	 * Builds the path that keeps one part of the alias.
	 *
	 * @param wildcard true to put "*" in the other part, false to leave it empty
	 */
	protected String buildPath(String dbAlias, int direction, boolean wildcard)
	{
		String other = wildcard ? "*" : "";
		String alias = normalizeAlias(dbAlias);
		return direction == CATALOG ? "/" + part(alias, CATALOG) + "/" + other : "/" + other + "/" + part(alias, SCHEMA);
	}

	private static String part(String alias, int direction)
	{
		String[] parts = alias.startsWith("/") ? alias.substring(1).split("/", -1) : alias.split("/", -1);
		return direction < parts.length ? parts[direction] : "";
	}
}
