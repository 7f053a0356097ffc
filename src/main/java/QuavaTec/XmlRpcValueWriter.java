/*
 * Converts a JSON string into XML-RPC value markup in a single pass. The constructor runs a
 * non-streaming parse that calls back into this object, and getXml returns the text built so far.
 * A stack tracks the enclosing container: 0 at top level, 1 inside an array and 2 inside an
 * object. That container decides whether start and end tokens become struct members.
 */
package QuavaTec;

/**
 * <p>
 * Converts JSON to XML for use in an XML-RPC call.
 * </p>
 */

class XmlRpcValueWriter implements JsonEventHandler
{
    private JsonParser parser;
    private StringBuilder xml;
    private ValueStack nestingStack = new ValueStack();


    XmlRpcValueWriter( String json )
    {
        // The base 0 entry gives top-level tokens a context outside any array or struct.
        nestingStack.push( 0 );
        xml = new StringBuilder();

        // Parse JSON
        //
        parser = new JsonParser();
        parser.setEventHandler( this );
        parser.setStreaming( false );
        // Bracket events are required, because the array and struct tags are written only from
        // onStartToken and onEndToken.
        parser.setOption( "FireEventsOnBrackets=true" );

        parser.setInput( json );
        parser.parse();
    }


    public String getXml()
    {
        return xml.toString();
    }


    @Override
    public void onStartToken( String token )
    {
        if( token.equals( "[" ) )
        {
            xml.append( "<value><array><data>" );
            nestingStack.push( 1 );
        }
        else if( token.equals( "{" ) )
        {
            xml.append( "<value><struct>" );
            nestingStack.push( 2 );
        }
        else if( nestingStack.peek() == 2 )
        {
            // Inside an object, any other start token is taken as a member name, so a key k yields
            // <member><name>k</name> with its value following.
            xml.append( "<member><name>" );
            xml.append( ConfigUtils.escapeXml( token ) );
            xml.append( "</name>" );
        }
    }


    @Override
    public void onEndToken( String token )
    {
        if( token.equals( "]" ) )
        {
            xml.append( "</data></array></value>" );
            nestingStack.pop();
        }
        else if( token.equals( "}" ) )
        {
            xml.append( "</struct></value>" );
            nestingStack.pop();
        }
        else if( nestingStack.peek() == 2 )
        {
            // The member tag closes at the matching end token; inside arrays no wrapper is written
            // around elements.
            xml.append( "</member>" );
        }
    }


    @Override
    public void onValue( String value )
    {
        xml.append( "<value>" );

        // Example: "a" becomes <value><string>a</string></value>, 3 goes in <int>, 3.5 goes in
        // <double>, and true gives <boolean>1</boolean>.
        switch( parser.getCurrentType() )
        {
            case JsonParser.STRING:
                xml.append( "<string>" );
                ConfigUtils.appendEscaped( value, true, xml );
                xml.append( "</string>" );
                break;

            case JsonParser.NUMBER:
                if( ConfigUtils.isInteger( value ) )
                {
                    xml.append( "<int>" ).append( value ).append( "</int>" );
                }
                else
                {
                    xml.append( "<double>" ).append( value ).append( "</double>" );
                }
                break;

            case JsonParser.BOOLEAN:
                if( value.equals( "true" ) )
                {
                    xml.append( "<boolean>1</boolean>" );
                }
                else
                {
                    xml.append( "<boolean>0</boolean>" );
                }
                break;

            // JSON null is written as boolean false, so it reads the same as false.
            case JsonParser.NULL:
                xml.append( "<boolean>0</boolean>" );
                break;

            // Unhandled types still produce an empty <value></value> pair.
            default:
                break;
        }

        xml.append( "</value>" );
    }


    @Override
    public void onError( int errorCode, String errorText )
    {
        // Not used
    }


    @Override
    public void onComment( String comment )
    {
        // Not used
    }


    @Override
    public void onKey( String key )
    {
        // Not used
    }


    @Override
    public void onStreamStart()
    {
        // Not used
    }


    @Override
    public void onStreamEnd()
    {
        // Not used
    }
}
