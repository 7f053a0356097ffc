package QuavaTec;

/**
 * An ASN.1 SEQUENCE whose subclass encodes its fields in {@link #encodeFields} and
 * decodes them in {@link #decodeFields}, ending with {@link #finishDecode}.
 */
public abstract class SequenceElement extends Asn1Type {

    private int end;
    private boolean complete;

    /**
     * Writes the DER encoding.
     *
     * @param output the output
     * @throws CryptoException if a field cannot be encoded
     */
    public abstract void encodeFields(Asn1OutputStream output) throws CryptoException;

    /**
     * Decodes the fields from the contents.
     *
     * @param data the encoding
     * @param offset the start of the contents
     * @return the offset after the fields read
     */
    protected abstract int decodeFields(byte[] data, int offset);

    /**
     * Marks the fields as read; they must fill the contents exactly.
     *
     * @param data the encoding
     * @param offset the offset after the last field
     * @return the offset
     */
    protected int finishDecode(byte[] data, int offset) {
        complete = offset == end;
        return offset;
    }

    @Override
    public void encode(Asn1OutputStream os) throws CryptoException {
        encodeFields(os);
    }

    @Override
    protected boolean decodeContents(byte[] data, int offset, int start, int end) {
        this.end = end;
        complete = false;
        decodeFields(data, start);
        return complete;
    }
}
