package QuavaTec;

/**
 * The connection's metadata cache and the table types a metadata request asks for.
 */
public final class MetadataHelper
{
    private MetadataHelper()
    {
    }

    public static MetadataCache getCache(ResultFactory f)
    {
        return ((OdooConnection)f.getAttribute("connection")).getCache();
    }

    public static Object getCached(MetadataCache cache, String key)
    {
        return cache.get(key);
    }

    public static void putCached(MetadataCache cache, String key, Object value)
    {
        cache.put(key, value);
    }

    /**
     * @return whether the restriction "TableType" (such as "TABLE,VIEW") asks for tables; all
     *         types are asked for when it is not set
     */
    public static boolean includeTables(ResultFactory f)
    {
        return includes(f, "TABLE");
    }

    public static boolean includeViews(ResultFactory f)
    {
        return includes(f, "VIEW");
    }

    private static boolean includes(ResultFactory f, String type)
    {
        String types = f.getRestriction("TableType");
        return ConfigUtils.isEmpty(types) || ConfigUtils.contains(ConfigUtils.split(types, true, ",", true), type, true);
    }
}
