package QuavaTec;

/**
 * Formats a value for output as the given SQL type.
 */
public class ValueFormatter
{
    /** Return values as they are. */
    protected boolean passThrough;

    protected ValueMapper converter = new ValueMapper();

    protected ValueMapper formatter = converter;

    protected FormatSettings settings = new FormatSettings();

    /**
     * @param value the value to format.
     * @param type the SQL type (java.sql.Types) to give it.
     * @param scale the scale of the type.
     * @return the value converted to the type, or the value itself when passing through.
     */
    public Object formatValue( Object value, int type, int scale ) throws OdooClientException
    {
        return passThrough ? value : converter.convert( value, type, scale );
    }
}
