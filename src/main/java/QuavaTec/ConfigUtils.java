package QuavaTec;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Text helpers shared by the configuration and formatting code.
 */
public final class ConfigUtils
{
    private ConfigUtils()
    {
    }

    public static boolean isEmpty( String value )
    {
        return value == null || value.length() == 0;
    }

    /**
     * @return the value as a boolean: a Boolean as is, the text "true" or "false" in any case, else the default.
     */
    public static boolean toBoolean( Object value, boolean defaultValue )
    {
        if( value instanceof Boolean )
        {
            return (Boolean)value;
        }
        String text = value == null ? "" : value.toString().trim();
        if( text.equalsIgnoreCase( "true" ) ) return true;
        if( text.equalsIgnoreCase( "false" ) ) return false;
        return defaultValue;
    }

    /**
     * @return the value as an int: a Number as is, a text in decimal, else the default.
     */
    public static int toInt( Object value, int defaultValue )
    {
        if( value instanceof Number )
        {
            return ((Number)value).intValue();
        }
        try
        {
            return value == null ? defaultValue : Integer.parseInt( value.toString().trim() );
        }
        catch( NumberFormatException e )
        {
            return defaultValue;
        }
    }

    /** URL-encodes the text as UTF-8 form data. */
    public static String urlEncode( String value )
    {
        return URLEncoder.encode( value, StandardCharsets.UTF_8 );
    }

    /**
     * Splits a query string "a=1&b=2" into its names and values, in order.
     * A pair without '=' gets an empty value.
     */
    public static void splitQuery( String query, Vector names, Vector values )
    {
        for( String pair : query.split( "&" ) )
        {
            if( pair.length() == 0 ) continue;
            int eq = pair.indexOf( '=' );
            names.add( eq < 0 ? pair : pair.substring( 0, eq ) );
            values.add( eq < 0 ? "" : pair.substring( eq + 1 ) );
        }
    }
}
