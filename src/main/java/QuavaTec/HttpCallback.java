package QuavaTec;

/**
 * Receives the parts of an HTTP response.
 */
public interface HttpCallback
{
    /**
     * Receives a piece of the body; {@code part} 1 is the response body.
     */
    default void onData(int part, long length, int segment, byte[] data)
    {
    }

    /**
     * Reports a status that is not a success.
     */
    default void onHttpStatus(int code, String message)
    {
    }

    default void onHeader(String name, String value)
    {
    }
}
