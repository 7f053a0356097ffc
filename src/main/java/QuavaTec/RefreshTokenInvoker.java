package QuavaTec;

import java.util.Map;

/**
 * Refreshes an authentication token by invoking the refreshToken
 * method of the supplied handler.
 */
public class RefreshTokenInvoker
    implements TokenRefresher
{
    public RefreshTokenInvoker( Object target )
        throws Exception
    {
        // Registers slot 0 as refreshToken with a single Map parameter.
        delegate = new MethodInvoker( target, 1 );
        delegate.register( 0, HANDLER_NAME, new Class [] { MAP_TYPE } );
    } // end RefreshTokenInvoker().

    @Override
    public TokenResponse.Result refreshToken( Map parameters ) throws Exception
    {
        // The result is cast to Map, so a result of any other type throws ClassCastException.
        Map m = (Map)delegate.invoke( 0, parameters );
        return new TokenResponse.MapSuccess( m );
    } // end refreshToken().

    // Private members ...
    private MethodInvoker delegate;

    private static final Class MAP_TYPE =
        Map.class;

    private static final String HANDLER_NAME =
        "refreshToken";
}
