package QuavaTec;

/**
 * An operation that reads from the source into a {@link ResultFactory}, and receives the
 * rows of the responses it asks for. Each operation overrides the steps it does.
 */
public interface ResultConsumer
{
    /**
     * Receives a row of a response.
     */
    void accept(JsonObject row) throws OdooClientException;

    /**
     * Receives a row of a result.
     */
    default void processRow(ResultRow row) throws OdooClientException
    {
        throw unsupported("processRow");
    }

    /**
     * Receives the description of one field of a model.
     */
    default void addColumn(JsonObject record) throws OdooClientException
    {
        throw unsupported("addColumn");
    }

    /**
     * Writes one row per column of the tables the factory's restrictions name.
     */
    default void loadColumns(ResultFactory factory) throws OdooClientException
    {
        throw unsupported("loadColumns");
    }

    /**
     * Writes one row per table and view of the source.
     */
    default void readMetadata(ResultFactory factory) throws OdooClientException
    {
        throw unsupported("readMetadata");
    }

    default String getDescription()
    {
        return "";
    }

    default String getDialectName()
    {
        return "";
    }

    private OdooClientException unsupported(String step)
    {
        return ErrorBuilder.create(327684, ErrorCategory.DATA_SOURCE,
                                   getClass().getSimpleName() + " does not support " + step);
    }
}
