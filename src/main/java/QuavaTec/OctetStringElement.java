package QuavaTec;

import java.util.Arrays;

/**
 * An ASN.1 OCTET STRING.
 */
public class OctetStringElement extends Asn1Type {

    /** The value. */
    public byte[] value = new byte[0];

    /**
     * Creates an empty OCTET STRING.
     */
    public OctetStringElement() {
        tag = 0x04;
    }

    @Override
    public void encode(Asn1OutputStream os) {
        encodeValue(os, value);
    }

    @Override
    protected boolean decodeContents(byte[] data, int offset, int start, int end) {
        value = Arrays.copyOfRange(data, start, end);
        return true;
    }
}
