package QuavaTec;

import java.util.Vector;

/**
 * One entry of an {@link IndexTable}: the first index it covers, its length
 * and size, its domain, the path filter it applies to and its path parts.
 */
class IndexEntry {
    public int firstIndex;
    public int length;
    public int size;
    public ByteSlice domain;
    public TextBuffer filter = new TextBuffer();
    public int partCount;
    public Vector parts = new Vector();

    /**
     * Reads the entry. Each text is a length followed by UTF-8 bytes; the size
     * is stored from version 2 on.
     *
     * @param version the version of the index
     * @param reader the index data
     */
    public void read(int version, ByteStream reader) {
        firstIndex = reader.readInt();
        length = reader.readInt();
        size = version >= 2 ? reader.readInt() : 0;
        byte[] bytes = reader.readBytes(reader.readInt());
        domain = ByteSlice.wrap(bytes, 0, bytes.length);
        filter.set(readText(reader));
        partCount = reader.readInt();
        parts.clear();
        for (int i = 0; i < partCount; i++) {
            parts.add(readText(reader));
        }
    }

    private static String readText(ByteStream reader) {
        return TextUtil.toText(reader.readBytes(reader.readInt()));
    }
}
