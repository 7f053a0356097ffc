package QuavaTec;

/**
 * A named formatter applied to values, e.g. <code>urlencode</code>.
 */
public interface FunctionFormatter
{
    /**
     * @param values the values to format.
     * @param params the formatter's parameters.
     * @return the formatted text.
     */
    String format( String[] values, String[] params ) throws Exception;
}
