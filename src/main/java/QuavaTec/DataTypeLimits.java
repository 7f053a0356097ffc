package QuavaTec;

/**
 * Column size, decimal digits and scale limits for each SQL type of a dialect.
 * The limits a connection sets are read from its properties; -1 means not set.
 */
public abstract class DataTypeLimits
{
    /** The limits used when no connection gives its own. */
    protected static DataTypeLimits defaultInstance;

    protected int defaultLength;

    protected int maxLength;

    protected int numericPrecision;

    protected int booleanLength;

    protected int dateLength;

    protected int timeLength;

    protected int timestampLength;

    /**
     * @param conn the connection whose properties set the limits, or null for none.
     */
    protected DataTypeLimits( ConnectionInfo conn )
    {
        defaultLength = read( conn, "DefaultLength" );
        maxLength = read( conn, "MaxLength" );
        numericPrecision = read( conn, "NumericPrecision" );
        booleanLength = read( conn, "BooleanLength" );
        dateLength = read( conn, "DateLength" );
        timeLength = read( conn, "TimeLength" );
        timestampLength = read( conn, "TimestampLength" );
    }

    private static int read( ConnectionInfo conn, String name )
    {
        return conn == null ? -1 : ConfigUtils.toInt( conn.getProperty( name ), -1 );
    }

    /**
     * @return the longest string the connection allows, 2000 when it sets none.
     */
    public int getMaxStringLength()
    {
        return maxLength != -1 ? maxLength : 2000;
    }

    /**
     * @param sqlType the SQL type.
     * @param declared the declared size, -1 when none.
     * @param declaredType the type the size was declared for.
     * @param opened the opening of the declaration, if any.
     * @param isPrimary whether the column is part of the primary key.
     * @return the column size.
     */
    public abstract int getLimit( int sqlType, int declared, int declaredType, String opened, boolean isPrimary );

    /** @return the precision of the SQL type. */
    protected abstract int getDecimalDigitsLimit( int sqlType );

    /** @return the largest scale of the SQL type. */
    protected abstract int getMaxScale( int sqlType );
}
