package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class OdooLimitsTest
{
    @Test
    void givesTheOdooLimitsAndTheConnectionsOwn()
    {
        OdooLimits limits = new OdooLimits( null );
        assertInstanceOf( OdooLimits.class, DataTypeLimits.defaultInstance );
        assertEquals( 11, limits.getLimit( 4, -1, 0, null, false ) );
        assertEquals( 2000, limits.getLimit( 12, -1, 0, null, false ) );
        assertEquals( 29, limits.getLimit( 93, -1, 0, null, false ) );
        assertEquals( 40, limits.getLimit( 2, -1, 0, null, false ) );
        assertEquals( 3, limits.getLimit( 5000, -1, 0, null, false ) );
        assertEquals( 20, limits.getLimit( 5003, -1, 0, null, false ) );
        assertEquals( 19, limits.getDecimalDigitsLimit( 5002 ) );
        assertEquals( 3, limits.getMaxScale( 93 ) );

        Map<String, String> props = Map.of( "MaxLength", "255", "TimestampLength", "19", "NumericPrecision", "50" );
        OdooLimits set = new OdooLimits( props::get );
        assertEquals( 19, set.getLimit( 93, -1, 0, null, false ) );
        assertEquals( 40, set.getLimit( 3, -1, 0, null, false ) );
        assertEquals( 255, set.getLimit( 12, -1, 0, null, true ) );
        assertEquals( 2000, set.getLimit( 12, -1, 0, null, false ) );
        assertEquals( 255, set.getLimit( -2, 4000, 0, null, false ) );
    }
}
