/*
 * Resolves database aliases through a compiled wildcard definition, with the base resolver's
 * default lookup as a fallback. parseDefinition builds the matcher, which every matching method
 * needs. The connection's wildcard mode decides whether the wildcard patterns, the default lookup
 * or both are consulted.
 */
package QuavaTec;

class WildcardPathMatcher extends MappingResolver
{
	private int mode;
	private WildcardMatcher matcher;

	public WildcardPathMatcher(
			DataSourceDriver jdbc,
			int simpleMode,
			ConnectionProperties cp) throws Exception
	{
		super(jdbc, simpleMode, cp);
        
        // The mode is read once, so later property changes do not affect this instance.
        mode = ConnectionOptions.getWildcardMode(cp);
	}
	
	private boolean allowsWildcardMapping()
	{
		// WILDCARD_BOTH turns on both this check and allowsDefaultMapping.
		return (mode == ConnectionOptions.WILDCARD_ONLY || mode == ConnectionOptions.WILDCARD_BOTH);
	}
	
	private boolean allowsDefaultMapping()
	{
		return (mode == ConnectionOptions.DEFAULT_ONLY || mode == ConnectionOptions.WILDCARD_BOTH);
	}
	
	private String lookupMapping(String dbAlias)
	{
		// Patterns are tried in order and the first match wins.
		for (int i = 0; i < matcher.getPatternCount(); i++)
		{
			if (ConfigUtils.matches(dbAlias, matcher.getPattern(i)))
			{
				return matcher.getTarget(i);
			}
		}
		
		return null;
	}

	@Override
	protected String normalizeAlias(String dbAlias)
	{
		return ConfigUtils.isEmpty(dbAlias) ? "/*/*" : dbAlias;
	}
	
	@Override
	protected void reset(boolean force) throws Exception
	{
		if (force)
		{
			// A non-forced reset keeps the current matcher.
			matcher = null;
		}
	}
	
	@Override
	protected boolean isMatch(String dbAlias, int direction)
	{
		// Before any definition is parsed, nothing matches.
		return matcher != null && matcher.matches(buildPath(dbAlias, direction, true));
	}
	
	@Override
	protected String resolve(String dbAlias) throws Exception
	{
		// Unlike isMatch, this needs parseDefinition to have run first.
		return matcher.matches(dbAlias) ? matcher.getMatchedTarget() : null;
	}

	@Override
	protected int getCount()
	{
		return matcher.getEntryCount();
	}

	@Override
	protected String getName(int index)
	{
		return matcher.getEntry(index);
	}

	@Override
	protected boolean[] parseDefinition(String match, String prefix)
	{
		// Each call discards the previous matcher; matching ignores case.
		matcher = new WildcardMatcher();
		matcher.setIgnoreCase(true);
		matcher.parse(match);

		matcher.compile();
		
		// The first flag is cleared when the second argument ends with ].
		boolean endMatch = prefix.trim().endsWith("]");
		
		// A prefix "[a] " trims to end with "]" and yields {false, false}. Any other prefix yields
		// {true, false}.
		return new boolean[] {!endMatch, false};
	}

	@Override
	protected String lookup(String dbAlias)
	{
		// With no parsed definition there is no wildcard or default result.
		if (matcher == null)
		{
			return null;
		}
		
		String result = null;

		// Find mapping in wildcard definitions.
		if (allowsWildcardMapping())
		{
			result = lookupMapping(dbAlias);
		}
			
		// Match default mapping.
		if (ConfigUtils.isEmpty(result) && allowsDefaultMapping())
		{
			// The default lookup runs only when the wildcard patterns gave nothing. For example,
			// in WILDCARD_BOTH mode with no matching pattern, the base resolver decides.
			result = super.lookup(dbAlias);
		}
		
		return result;
	}
}
