package QuavaTec;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.RDN;

/**
 * An X.501 RelativeDistinguishedName: a SET OF AttributeTypeAndValue.
 */
public class RelativeDistinguishedName extends EncodableType<RDN> {

    /**
     * Creates an empty name part.
     */
    public RelativeDistinguishedName() {
        super(0x31);
    }

    @Override
    protected RDN convert(ASN1Primitive parsed) {
        return RDN.getInstance(parsed);
    }
}
