package QuavaTec;

/**
 * Receives decoded text.
 */
public interface TextSink
{
    void onChars(char[] buf, int start, int len) throws Exception;
}
