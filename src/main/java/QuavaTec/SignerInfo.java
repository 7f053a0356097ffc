package QuavaTec;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * A CMS SignerInfo (RFC 5652): the signer's identifier, algorithms, attributes and signature.
 */
public class SignerInfo extends EncodableType<org.bouncycastle.asn1.cms.SignerInfo> {

    /**
     * Creates an empty signer info.
     */
    public SignerInfo() {
        super(0x30);
    }

    @Override
    protected org.bouncycastle.asn1.cms.SignerInfo convert(ASN1Primitive parsed) {
        return org.bouncycastle.asn1.cms.SignerInfo.getInstance(parsed);
    }
}
