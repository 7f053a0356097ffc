package QuavaTec;

/**
 * A filter that is sent to Odoo with a search.
 */
public abstract class SearchDomain
{
    /**
     * Writes the filter into the session as the query paths and values of the request.
     */
    public abstract void apply(JsonObject session) throws OdooClientException;

    /**
     * @return the values the filter requires the field to have (its "=" and "in" terms),
     *         or null when it does not pin the field
     */
    public abstract Object[] getValues(String field);
}
