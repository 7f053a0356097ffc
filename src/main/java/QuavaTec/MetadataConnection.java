package QuavaTec;

/**
 * A connection that lists its tables and views.
 */
public interface MetadataConnection
{
    TableInfo[] getTables(String catalog, String schema, String pattern) throws OdooClientException;

    TableInfo[] getViews(String catalog, String schema, String pattern) throws OdooClientException;
}
