package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class ResultValueConverterTest
{
    static ResultValueConverter open( int sqlType, boolean unsigned, Properties props ) throws Exception
    {
        ColumnDefinition column = new ColumnDefinition();
        column.sqlType = sqlType;
        column.attributes.put( "IsUnsigned", String.valueOf( unsigned ) );
        DriverConnection conn = ( property, dflt ) -> ConfigUtils.toBoolean( props.getProperty( property.name() ), dflt );
        return ResultValueConverter.open( conn, column );
    }

    @Test
    void convertsTextToTheColumnsType() throws Exception
    {
        Properties props = new Properties();
        assertEquals( 42, open( 4, false, props ).convertValue( "42", 12, -1 ) );
        assertEquals( 42L, open( 4, true, props ).convertValue( "42", 12, -1 ) );
        assertEquals( "42", open( 12, false, props ).convertValue( "42", 12, -1 ) );
        assertEquals( "ab", open( -3, false, props ).convertValue( "ab", 1, -1 ) );
        assertEquals( 7.5, open( 12, false, props ).convertValue( "7.5", 8, -1 ) );

        assertInstanceOf( java.sql.Time.class, open( 92, false, props ).convertValue( "10:11:12", 12, -1 ) );
        props.setProperty( "UseRSBTime", "true" );
        assertInstanceOf( TimeValue.class, open( 92, false, props ).convertValue( "10:11:12", 12, -1 ) );
    }
}
