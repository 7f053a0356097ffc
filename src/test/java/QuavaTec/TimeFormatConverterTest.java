package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class TimeFormatConverterTest
{
    @Test
    void writesTimesAsText() throws Exception
    {
        TimeFormatConverter converter = new TimeFormatConverter();
        assertEquals( "10:11:12.500", converter.formatValue( "10:11:12.5", 12, 3 ) );
        assertEquals( "10:11:12", converter.formatValue( "10:11:12", 12, 3 ) );
        assertEquals( new BigDecimal( "2.50" ), converter.formatValue( "2.50", 3, 2 ) );

        converter.settings = new FormatSettings( 93 );
        assertEquals( "03:04:05", converter.formatValue( "2024-01-02 03:04:05", 12, 0 ) );

        converter.passThrough = true;
        Object value = new Object();
        assertSame( value, converter.formatValue( value, 12, 0 ) );
    }
}
