package QuavaTec;

import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An ASN.1 value held as a Bouncy Castle object.
 *
 * @param <T> the Bouncy Castle type
 */
public abstract class EncodableType<T extends ASN1Encodable> extends Asn1Type {

    /** The value. */
    public T value;

    /**
     * Creates an empty value.
     *
     * @param tag the tag byte of the value
     */
    protected EncodableType(int tag) {
        this.tag = tag;
    }

    /**
     * Converts a parsed value.
     *
     * @param parsed the parsed value
     * @return the value
     * @throws IllegalArgumentException if the value has another structure
     */
    protected abstract T convert(ASN1Primitive parsed);

    @Override
    public void encode(Asn1OutputStream os) throws ChecksumException {
        try {
            os.write(value.toASN1Primitive().getEncoded(ASN1Encoding.DER));
        } catch (IOException | RuntimeException e) {
            throw new ChecksumException(e);
        }
    }

    @Override
    protected boolean decodeContents(byte[] data, int offset, int start, int end) throws ChecksumException {
        try {
            value = convert(ASN1Primitive.fromByteArray(Arrays.copyOfRange(data, offset, end)));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (IOException e) {
            throw new ChecksumException(e);
        }
    }
}
