package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.jupiter.api.Test;

class RdnSequenceTypeTest {

    static RelativeDistinguishedName rdn(String cn) {
        RelativeDistinguishedName r = new RelativeDistinguishedName();
        r.value = new RDN(BCStyle.CN, new DERUTF8String(cn));
        return r;
    }

    static byte[] encode(Asn1Type t) {
        Asn1OutputStream os = new Asn1OutputStream();
        t.encode(os);
        return os.toByteArray();
    }

    @Test
    void rdnSetEncodesDecodesAndRefusesOtherTypes() throws Exception {
        RdnSequenceType seq = new RdnSequenceType();
        seq.elements.add(rdn("Alice"));
        seq.elements.add(rdn("Example"));
        byte[] a = encode(seq.elements.get(0));
        byte[] b = encode(seq.elements.get(1));
        byte[] der = encode(seq);
        assertEquals(0x31, der[0]);
        assertEquals(a.length + b.length, der[1]);
        assertArrayEquals(a, Arrays.copyOfRange(der, 2, 2 + a.length));

        RdnSequenceType back = new RdnSequenceType();
        assertEquals(der.length, back.decode(der, 0));
        assertEquals(2, back.elements.size());
        assertEquals("Example", ((RelativeDistinguishedName) back.elements.get(1)).value.getFirst().getValue().toString());

        seq.elements.add(new SignerInfo());
        assertEquals(222, assertThrows(ChecksumException.class, () -> encode(seq)).getCode());
        assertEquals(222, assertThrows(ChecksumException.class, () -> new SignerInfosType().decode(der, 0)).getCode());
    }

    @Test
    void signerInfosEncodeAndDecode() {
        SignerInfo si = new SignerInfo();
        si.value = new org.bouncycastle.asn1.cms.SignerInfo(new SignerIdentifier(new DEROctetString(new byte[] { 7 })),
                new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256), (ASN1Set) null,
                new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), new DEROctetString(new byte[] { 1, 2, 3 }), (ASN1Set) null);
        SignerInfosType set = new SignerInfosType();
        set.elements.add(si);
        set.elements.add(si);
        byte[] der = encode(set);
        assertEquals(0x31, der[0]);
        SignerInfosType back = new SignerInfosType();
        back.decode(der, 0);
        assertEquals(2, back.elements.size());
        assertArrayEquals(encode(si), encode(back.elements.get(1)));
        set.elements.add(rdn("x"));
        assertEquals(222, assertThrows(ChecksumException.class, () -> encode(set)).getCode());
    }
}
