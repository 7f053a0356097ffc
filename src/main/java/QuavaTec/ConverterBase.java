package QuavaTec;

/**
 * Base of the converters that turn the values of one column into the column's Java objects.
 */
public abstract class ConverterBase
{
    protected final ValueMapper valueMapper = new ValueMapper();

    protected ColumnDefinition column;

    /** Applied to converted values before they are handed out. */
    protected ValueTransformer postProcessor;

    /**
     * @return the step for values coming in over the connection; the connection sets none, so values pass unchanged.
     */
    public static ValueTransformer createInputTransformer( DriverConnection conn )
    {
        return value -> value;
    }

    /**
     * @return the step for converted values going out; the connection sets none, so values pass unchanged.
     */
    public static ValueTransformer createOutputTransformer( DriverConnection conn )
    {
        return value -> value;
    }

    /**
     * @param useRsbTime true to give TIME and TIMESTAMP values as TimeValue and TimestampValue, false for java.sql types.
     */
    public void setUseRsbTime( boolean useRsbTime )
    {
        valueMapper.setRsbTime( useRsbTime );
    }

    /**
     * @param input the step for values coming in; not kept, as no converter applies one.
     */
    public void initialize( ColumnDefinition column, ValueTransformer input, ValueTransformer output )
    {
        this.column = column;
        this.postProcessor = output;
    }

    /**
     * @param value the value to convert.
     * @param sqlType the SQL type the value arrives as.
     * @param length the value's length, -1 when unknown.
     * @return the converted value.
     */
    public abstract Object convertValue( Object value, int sqlType, int length ) throws OdooClientException;
}
