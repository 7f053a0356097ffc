package QuavaTec;

/**
 * What a query needs from its connection: the column metadata of a table and the
 * connection's properties.
 */
public interface ClientContext
{
    /**
     * @return the column metadata rows of the table, as read by {@link OdooTableSchema}
     */
    Object getMetadata(String catalog, String schema, String table) throws OdooClientException;

    String getProperty(String name);
}
