package QuavaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * A connection to an Odoo server. Its properties are the connection's settings: Url,
 * Database, User, Password, Language, PageSize, Timeout, LocalTime, ExpandReferences,
 * CheckPermissions, AllowComputedFields, ShowParameterizedTables, PreferredDateFormats,
 * OdooEdition and Version (the server version to assume). It keeps the user token, the
 * permissions and the metadata read through it: the tables and views (read by
 * {@link TableMetadataReader}) and the columns of each table (read by {@link OdooTableSchema}).
 */
public class OdooConnection extends ConnectionProperties
    implements DbConnection, ConnectionInfo, MetadataConnection, ClientContext
{
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> attributes = new HashMap<>();
    private final MetadataCache cache = new MetadataCache();
    private final NameConverter names = new NameConverter();

    @Override
    public String getSetting(String name)
    {
        return getProperty(name);
    }

    @Override
    public void setSetting(String name, String value)
    {
        setProperty(name, value);
    }

    public Object getAttribute(String name)
    {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value)
    {
        attributes.put(name, value);
    }

    public MetadataCache getCache()
    {
        return cache;
    }

    public NameConverter getNameConverter()
    {
        return names;
    }

    /**
     * @return the connection's settings
     */
    public OdooConnection getConfig()
    {
        return this;
    }

    /**
     * @return the server version set by the user, or null to use the server's own
     */
    public String getVersion()
    {
        return getProperty("Version");
    }

    public String getCatalog()
    {
        return getProperty("Catalog", "CData");
    }

    public String getSchema()
    {
        return getProperty("Schema", "Odoo");
    }

    public boolean getBooleanProperty(String name, boolean def)
    {
        return ConfigUtils.getBoolean(getProperty(name), def);
    }

    @Override
    public TableInfo[] getTables(String catalog, String schema, String pattern) throws OdooClientException
    {
        return listTables("TABLE", pattern);
    }

    @Override
    public TableInfo[] getViews(String catalog, String schema, String pattern) throws OdooClientException
    {
        return listTables("VIEW", pattern);
    }

    /**
     * @param pattern a LIKE pattern of the table names, or null for all
     */
    private TableInfo[] listTables(String type, String pattern) throws OdooClientException
    {
        JsonObject[] rows = (JsonObject[])cache.get("tables");
        if (rows == null) {
            ResultFactory f = new ResultFactory(this);
            new TableMetadataReader().readMetadata(f);
            rows = f.getRows();
            cache.put("tables", rows);
        }
        Pattern regex = Pattern.compile(pattern == null ? ".*" : Pattern.quote(pattern).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"));
        ArrayList<TableInfo> tables = new ArrayList<>();
        for (JsonObject row : rows) {
            if (type.equals(row.getString("TableType")) && regex.matcher(row.getString("TableName")).matches()) {
                tables.add(new TableInfo(row.getString("TableName"), type));
            }
        }
        return tables.toArray(new TableInfo[0]);
    }

    /**
     * @return the column rows of the table, as {@link FieldMetadata} reads them
     */
    @Override
    public Object getMetadata(String catalog, String schema, String table) throws OdooClientException
    {
        Object columns = cache.get("columns:" + table);
        if (columns == null) {
            ResultFactory f = new ResultFactory(this);
            f.setRestriction("TableName", table);
            new OdooTableSchema().loadColumns(f);
            columns = f.getRows();
            cache.put("columns:" + table, columns);
        }
        return columns;
    }
}
