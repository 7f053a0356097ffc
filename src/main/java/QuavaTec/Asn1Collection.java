package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * An ASN.1 SET OF or SEQUENCE OF; decoding makes each element with {@link #createElement()}.
 */
public abstract class Asn1Collection extends Asn1Type {

    /** The elements. */
    public final List<Asn1Type> elements = new ArrayList<>();

    /**
     * Creates an empty element to decode into.
     *
     * @return the element
     */
    protected abstract Asn1Type createElement();

    @Override
    protected boolean decodeContents(byte[] data, int offset, int start, int end) throws CryptoException {
        elements.clear();
        int p = start;
        while (p < end) {
            Asn1Type element = createElement();
            p = element.decode(data, p);
            if (!element.decoded || p > end) {
                throw new ChecksumException(222, "Type validation error in the collection.");
            }
            elements.add(element);
        }
        return true;
    }
}
