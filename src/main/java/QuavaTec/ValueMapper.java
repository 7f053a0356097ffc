package QuavaTec;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

/**
 * Converts values to the Java object of a SQL type and writes values as text.
 * Type codes are java.sql.Types, with 5000-5003 for unsigned TINYINT, SMALLINT, INTEGER and BIGINT.
 */
public class ValueMapper
{
    // TIME and TIMESTAMP give TimeValue and TimestampValue rather than java.sql.Time and Timestamp
    private boolean rsbTime = true;

    public void setRsbTime( boolean value )
    {
        rsbTime = value;
    }

    /** Same as {@link #mapValue}. */
    public Object convert( Object value, int sqlType, int length ) throws OdooClientException
    {
        return mapValue( value, sqlType, length );
    }

    /**
     * @param value the value; text or an object of another type.
     * @param sqlType the SQL type to convert it to.
     * @param length the column size, -1 when unknown.
     * @return the value as the type's Java object; null stays null, unknown types keep the value.
     * @throws OdooClientException when the value does not fit the type.
     */
    public Object mapValue( Object value, int sqlType, int length ) throws OdooClientException
    {
        if( value == null )
        {
            return null;
        }
        String text = value.toString().trim();
        try
        {
            switch( sqlType )
            {
                case 1:
                case 12:
                case -1:
                    return value.toString();
                case -7:
                case 16:
                    return value instanceof Boolean ? value : Boolean.valueOf( text.equals( "1" ) || Boolean.parseBoolean( text ) );
                case -6:
                case 5:
                case 4:
                case 5000:
                case 5001:
                    return toNumber( value, text ).intValueExact();
                case -5:
                case 5002:
                    return toNumber( value, text ).longValueExact();
                case 5003:
                    return toNumber( value, text ).toBigIntegerExact();
                case 2:
                case 3:
                    return toNumber( value, text );
                case 7:
                    return toNumber( value, text ).floatValue();
                case 6:
                case 8:
                    return toNumber( value, text ).doubleValue();
                case 91:
                    return java.sql.Date.valueOf( toDateTime( value, text ).toLocalDate() );
                case 92:
                    LocalTime time = value instanceof java.sql.Time ? ((java.sql.Time)value).toLocalTime()
                            : text.indexOf( '-' ) < 0 ? LocalTime.parse( text ) : toDateTime( value, text ).toLocalTime();
                    return rsbTime ? new TimeValue( time ) : java.sql.Time.valueOf( time );
                case 93:
                    LocalDateTime stamp = toDateTime( value, text );
                    return rsbTime ? new TimestampValue( stamp ) : java.sql.Timestamp.valueOf( stamp );
                case -2:
                case -3:
                case -4:
                    return value instanceof byte[] ? value : value.toString().getBytes( StandardCharsets.UTF_8 );
                default:
                    return value;
            }
        }
        catch( RuntimeException e )
        {
            throw new OdooClientException( "InvalidValue", "Cannot convert '" + text + "' to SQL type " + sqlType + ".", e );
        }
    }

    /**
     * Writes a time or date as text with a pattern in which "f" stands for a digit of the fraction of a second.
     * Any other value is written with toString.
     */
    public String format( Object value, String pattern )
    {
        TemporalAccessor temporal = value instanceof TimeValue ? ((TimeValue)value).getValue()
                : value instanceof TemporalAccessor ? (TemporalAccessor)value : null;
        if( temporal == null )
        {
            return value == null ? null : value.toString();
        }
        return DateTimeFormatter.ofPattern( pattern.replace( 'f', 'S' ) ).format( temporal );
    }

    private static BigDecimal toNumber( Object value, String text )
    {
        return value instanceof BigDecimal ? (BigDecimal)value : new BigDecimal( text );
    }

    // Reads "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss[.f]" and the ISO form with 'T', or a time value
    private static LocalDateTime toDateTime( Object value, String text )
    {
        if( value instanceof TimestampValue ) return ((TimestampValue)value).getDateTime();
        if( value instanceof java.util.Date ) return new java.sql.Timestamp( ((java.util.Date)value).getTime() ).toLocalDateTime();
        if( value instanceof LocalDateTime ) return (LocalDateTime)value;
        if( text.length() == 10 ) return LocalDate.parse( text ).atStartOfDay();
        return LocalDateTime.parse( text.replace( ' ', 'T' ) );
    }
}
