package QuavaTec;

/**
 * SQL type codes of the driver: java.sql.Types plus 5000-5003 for the unsigned integer types.
 */
public final class SqlTypeMapper
{
    private SqlTypeMapper()
    {
    }

    /**
     * @return the unsigned type of TINYINT, SMALLINT, INTEGER or BIGINT; any other type unchanged.
     */
    public static int toUnsignedType( int sqlType )
    {
        switch( sqlType )
        {
            case -6: return 5000;
            case 5: return 5001;
            case 4: return 5002;
            case -5: return 5003;
            default: return sqlType;
        }
    }
}
