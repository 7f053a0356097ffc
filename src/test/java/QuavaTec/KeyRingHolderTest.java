package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class KeyRingHolderTest {

    static KeyPair pair(String alg) throws Exception {
        return KeyPairGenerator.getInstance(alg).generateKeyPair();
    }

    static X509Certificate cert(String cn, KeyPair pair, String sigAlg) throws Exception {
        X500Name name = new X500Name("CN=" + cn);
        var builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0), new Date(4102444800000L),
                name, pair.getPublic());
        return new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder(sigAlg).build(pair.getPrivate())));
    }

    static String pem(Object... items) throws Exception {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            for (Object item : items) {
                writer.writeObject(item instanceof PrivateKey ? new JcaPKCS8Generator((PrivateKey) item, null) : item);
            }
        }
        return out.toString();
    }

    @Test
    void loadsSelectsPairsAndKeepsNamedKeys() throws Exception {
        KeyPair alice = pair("EC");
        KeyPair bob = pair("Ed25519");
        X509Certificate aliceCert = cert("Alice", alice, "SHA256withECDSA");
        KeyRingHolder ring = new KeyRingHolder();
        ring.loadBase64(pem(alice.getPrivate(), bob.getPrivate(), aliceCert, cert("Bob", bob, "Ed25519")));
        assertEquals(-1, ring.getErrorOffset());
        assertTrue(ring.reorderByPrecedence());
        assertTrue(ring.hasPgpEntry());
        assertEquals("CN=Alice", ring.getCertificate().data.getSubject());
        assertTrue(ring.canSign());
        assertEquals(2, ring.getCertificates().size());

        ring.selectBySubject("CN=Bob");
        assertEquals("CN=Bob", ring.getCertificate().data.getSubject());
        assertEquals(32, ring.exportEdDsaKey().privateKey.length);
        assertEquals(271, assertThrows(ChecksumException.class, () -> ring.selectBySubject("CN=Carol")).getCode());

        KeyContainer key = new KeyContainer();
        key.setKeyName("k1");
        ring.addKey(key);
        assertSame(key, ring.findKey("k1"));
        ring.removeKey("k1");
        assertNull(ring.findKey("k1"));

        KeyRingHolder der = new KeyRingHolder();
        der.loadBase64(Base64.getMimeEncoder().encodeToString(aliceCert.getEncoded()));
        assertTrue(der.hasSignedEntry());
        assertEquals("CN=Alice", der.getCertificate().data.getSubject());
    }
}
