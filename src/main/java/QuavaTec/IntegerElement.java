package QuavaTec;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * An ASN.1 INTEGER that fits an int.
 */
public class IntegerElement extends Asn1Type {

    /** The value. */
    public int value;

    /**
     * Creates an INTEGER of 0.
     */
    public IntegerElement() {
        tag = 0x02;
    }

    @Override
    public void encode(Asn1OutputStream os) {
        encodeValue(os, BigInteger.valueOf(value).toByteArray());
    }

    @Override
    protected boolean decodeContents(byte[] data, int offset, int start, int end) {
        if (end - start < 1 || end - start > 4) {
            return false;
        }
        value = new BigInteger(Arrays.copyOfRange(data, start, end)).intValue();
        return true;
    }
}
