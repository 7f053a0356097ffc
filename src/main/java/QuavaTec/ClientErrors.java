package QuavaTec;

import java.text.MessageFormat;

/**
 * Errors raised by functions.
 */
public final class ClientErrors
{
    private ClientErrors()
    {
    }

    /**
     * @param function the function's name, used as the error code.
     * @param message the message; with arguments it is a MessageFormat pattern.
     * @param args the message's arguments.
     */
    public static OdooClientException create( String function, String message, Object[] args )
    {
        String text = args == null || args.length == 0 ? message : MessageFormat.format( message, args );
        return new OdooClientException( function, text, null );
    }
}
