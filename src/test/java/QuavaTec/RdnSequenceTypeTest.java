package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.jupiter.api.Test;

class RdnSequenceTypeTest {

    static byte[] encode(Asn1Type t) {
        Asn1OutputStream os = new Asn1OutputStream();
        t.encode(os);
        return os.toByteArray();
    }

    @Test
    void setsEncodeDecodeAndRefuseOtherTypes() {
        RdnSequenceType seq = new RdnSequenceType();
        for (String cn : new String[] { "Alice", "Example" }) {
            RelativeDistinguishedName r = new RelativeDistinguishedName();
            r.value = new RDN(BCStyle.CN, new DERUTF8String(cn));
            seq.elements.add(r);
        }
        byte[] a = encode(seq.elements.get(0));
        byte[] der = encode(seq);
        assertEquals(0x30, der[0]);
        assertEquals(a.length + encode(seq.elements.get(1)).length, der[1]);
        assertArrayEquals(a, Arrays.copyOfRange(der, 2, 2 + a.length));
        RdnSequenceType back = new RdnSequenceType();
        assertEquals(der.length, back.decode(der, 0));
        assertEquals("Example", ((RelativeDistinguishedName) back.elements.get(1)).value.getFirst().getValue().toString());

        SignerInfo si = new SignerInfo();
        si.value = new org.bouncycastle.asn1.cms.SignerInfo(new SignerIdentifier(new DEROctetString(new byte[] { 7 })),
                new AlgorithmIdentifier(BCStyle.CN), (ASN1Set) null, new AlgorithmIdentifier(BCStyle.CN),
                new DEROctetString(new byte[] { 1, 2, 3 }), (ASN1Set) null);
        SignerInfosType infos = new SignerInfosType();
        infos.elements.add(si);
        byte[] der2 = encode(infos);
        SignerInfosType back2 = new SignerInfosType();
        back2.decode(der2, 0);
        assertArrayEquals(encode(si), encode(back2.elements.get(0)));

        seq.elements.add(si);
        infos.elements.add(back.elements.get(0));
        assertEquals(222, assertThrows(ChecksumException.class, () -> encode(seq)).getCode());
        assertEquals(222, assertThrows(ChecksumException.class, () -> encode(infos)).getCode());
        byte[] set = der.clone();
        set[0] = 0x31;
        assertEquals(222, assertThrows(ChecksumException.class, () -> new SignerInfosType().decode(set, 0)).getCode());
    }
}
