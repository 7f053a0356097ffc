package QuavaTec;

/**
 * A formatter function that works on the first value it is given.
 */
public abstract class AbstractFunction implements FunctionFormatter
{
    @Override
    public String format( String[] values, String[] params ) throws OdooClientException
    {
        return encodeQuery( values[0], params );
    }

    /**
     * @param value the value to format.
     * @param params the function's parameters.
     * @return the formatted value.
     */
    public abstract String encodeQuery( String value, String[] params ) throws OdooClientException;
}
