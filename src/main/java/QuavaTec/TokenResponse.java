package QuavaTec;

import java.util.Map;

/**
 * The outcomes of a token request.
 */
public final class TokenResponse
{
    private TokenResponse()
    {
    }

    /**
     * The outcome of a token request.
     */
    public interface Result
    {
    }

    /**
     * A successful token request whose values are held in a map.
     */
    public static class MapSuccess implements Result
    {
        private final Map values;

        public MapSuccess( Map values )
        {
            this.values = values;
        }

        /**
         * @return the token values, e.g. access_token
         */
        public Map getValues()
        {
            return values;
        }
    }
}
