package QuavaTec;

/**
 * Collects DER encodings; {@link #wrapWithTag(int)} turns what was written into
 * the contents of one tagged value.
 */
public class Asn1OutputStream {

    private ByteStream data = new ByteStream();

    /**
     * Appends encoded bytes.
     *
     * @param bytes the bytes
     */
    public void write(byte[] bytes) {
        data.writeAll(bytes);
    }

    /**
     * Makes the bytes written so far the contents of a value with the given tag.
     *
     * @param tag the tag byte
     */
    public void wrapWithTag(int tag) {
        byte[] contents = data.toByteArray();
        data = new ByteStream();
        data.writeByte(tag);
        int n = contents.length;
        if (n < 0x80) {
            data.writeByte(n);
        } else {
            int bytes = (32 - Integer.numberOfLeadingZeros(n) + 7) / 8;
            data.writeByte(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                data.writeByte(n >>> (8 * i));
            }
        }
        data.writeAll(contents);
    }

    /**
     * Gets the encoding.
     *
     * @return the bytes
     */
    public byte[] toByteArray() {
        return data.toByteArray();
    }
}
