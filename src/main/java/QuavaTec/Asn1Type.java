package QuavaTec;

/**
 * Base of the ASN.1 values: DER encoding, and decoding of one tag-length-value.
 */
public abstract class Asn1Type {

    /** The tag byte of the value. */
    protected int tag;

    /** Whether the last {@link #decode} read a value. */
    public boolean decoded;

    /**
     * Writes the DER encoding.
     *
     * @param os the output
     * @throws CryptoException if the value cannot be encoded
     */
    public abstract void encode(Asn1OutputStream os) throws CryptoException;

    /**
     * Reads the contents of the value.
     *
     * @param data the encoding
     * @param offset the start of the value's tag
     * @param start the start of the contents
     * @param end the end of the contents
     * @return true if the contents were read
     * @throws CryptoException if the contents are malformed
     */
    protected abstract boolean decodeContents(byte[] data, int offset, int start, int end) throws CryptoException;

    /**
     * Decodes the value at an offset. When another tag stands there nothing is read
     * and {@link #decoded} is false.
     *
     * @param data the encoding
     * @param offset the start of the value
     * @return the offset after the value, or the given offset when nothing was read
     * @throws CryptoException if the data is truncated or malformed
     */
    public int decode(byte[] data, int offset) throws CryptoException {
        decoded = false;
        if (offset + 2 > data.length || (data[offset] & 0xFF) != tag) {
            return offset;
        }
        int len = data[offset + 1] & 0xFF;
        int start = offset + 2;
        if (len >= 0x80) {
            int n = len & 0x7F;
            if (n == 0 || n > 3 || start + n > data.length) {
                throw new CryptoException("The ASN.1 length is not valid.");
            }
            len = 0;
            for (int i = 0; i < n; i++) {
                len = (len << 8) | (data[start++] & 0xFF);
            }
        }
        if (start + len > data.length) {
            throw new CryptoException("The ASN.1 data is truncated.");
        }
        decoded = decodeContents(data, offset, start, start + len);
        return decoded ? start + len : offset;
    }

    /**
     * Writes this value's tag with the given contents.
     *
     * @param os the output
     * @param contents the contents
     */
    protected void encodeValue(Asn1OutputStream os, byte[] contents) {
        Asn1OutputStream value = new Asn1OutputStream();
        value.write(contents);
        value.wrapWithTag(tag);
        os.write(value.toByteArray());
    }
}
