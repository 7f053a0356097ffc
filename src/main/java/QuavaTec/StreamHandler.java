package QuavaTec;

/**
 * Receives the structural events of a streamed response.
 */
public interface StreamHandler
{
    void onText(int offset, String data);

    void onNamespace(int level, String namespace, String uri);

    void onIndex(int offset);

    void onWarning(int offset, String warning);

    void onSegment(String unit, int beginPos, String name);

    void onSegmentEnd(String unit, int beginPos, String name);

    void onFlags(String flagType, boolean[] flags);

    void onTag(String tagName, String data, String kind, String attributes, String prefix, boolean isOpen);

    void onBlock(byte[] bytes, String fileName, String mimeType, String kind, boolean[] flags);

    void onRecord(String document);

    void onCount(int level);
}
