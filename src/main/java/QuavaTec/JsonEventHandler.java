package QuavaTec;

/**
 * Receives the events of a {@link JsonParser}.
 */
public interface JsonEventHandler
{
    /** An opening bracket ("[" or "{") or, in an object, a member name before its value. */
    void onStartToken(String token);

    /** A closing bracket ("]" or "}") or, in an object, a member name after its value. */
    void onEndToken(String token);

    /** A scalar value as written in the text. */
    void onValue(String value);

    void onError(int code, String text);

    void onComment(String comment);

    void onKey(String key);

    void onStreamStart();

    void onStreamEnd();
}
