package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class ValueConversionTest
{
    @Test
    void textThatDoesNotFitTheColumnIsAnError() throws Exception
    {
        ResultValueConverter integer = ResultValueConverterTest.open( 4, false, new Properties() );
        assertThrows( OdooClientException.class, () -> integer.convertValue( "4.5", 12, -1 ) );
        OdooClientException e = assertThrows( OdooClientException.class, () -> integer.convertValue( "abc", 12, -1 ) );
        assertEquals( "Cannot convert 'abc' to SQL type 4.", e.getMessage() );
        assertNull( integer.convertValue( null, 12, -1 ) );
    }

    @Test
    void unsignedBigintKeepsValuesPastLong() throws Exception
    {
        ResultValueConverter big = ResultValueConverterTest.open( -5, true, new Properties() );
        assertEquals( new BigInteger( "18446744073709551615" ), big.convertValue( "18446744073709551615", 12, -1 ) );
    }

    @Test
    void timestampsReadDateOnlyAndBothSeparators() throws Exception
    {
        Properties props = new Properties();
        props.setProperty( "UseRSBTime", "true" );
        ResultValueConverter stamp = ResultValueConverterTest.open( 93, false, props );
        LocalDateTime expected = LocalDateTime.of( 2024, 1, 2, 3, 4, 5 );
        assertEquals( expected, ((TimestampValue)stamp.convertValue( "2024-01-02 03:04:05", 12, -1 )).getDateTime() );
        assertEquals( expected, ((TimestampValue)stamp.convertValue( "2024-01-02T03:04:05", 1, -1 )).getDateTime() );
        assertEquals( LocalDateTime.of( 2024, 1, 2, 0, 0 ),
                ((TimestampValue)stamp.convertValue( "2024-01-02", 12, -1 )).getDateTime() );
    }

    @Test
    void aFractionIsCutToMilliseconds() throws Exception
    {
        assertEquals( "10:11:12.123", new TimeFormatConverter().formatValue( "10:11:12.123456", 12, 3 ) );
    }
}
