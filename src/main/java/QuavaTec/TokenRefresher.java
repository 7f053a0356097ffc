package QuavaTec;

import java.util.Map;

/**
 * Refreshes an authentication token.
 */
public interface TokenRefresher
{
    /**
     * @param parameters the refresh parameters, e.g. the refresh token
     * @return the outcome of the refresh
     */
    TokenResponse.Result refreshToken( Map parameters ) throws Exception;
}
