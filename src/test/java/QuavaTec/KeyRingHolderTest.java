package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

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

    /** A self-signed certificate; EC keys sign with ECDSA, others with Ed25519. */
    static X509Certificate cert(String cn, KeyPair pair) throws Exception {
        X500Name name = new X500Name("CN=" + cn);
        String alg = pair.getPrivate().getAlgorithm().equals("EC") ? "SHA256withECDSA" : "Ed25519";
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(0), new Date(4102444800000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder(alg).build(pair.getPrivate())));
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
        KeyRingHolder ring = new KeyRingHolder();
        ring.loadBase64(pem(alice.getPrivate(), bob.getPrivate(), cert("Alice", alice), cert("Bob", bob)));
        assertTrue(ring.reorderByPrecedence());
        assertTrue(ring.hasPgpEntry());
        assertEquals("CN=Alice", ring.getCertificate().data.getSubject());
        assertTrue(ring.canSign());
        assertEquals(2, ring.getCertificates().size());
        ring.selectBySubject("CN=Bob");
        assertEquals(32, ring.exportEdDsaKey().privateKey.length);
        assertEquals(271, assertThrows(ChecksumException.class, () -> ring.selectBySubject("CN=Carol")).getCode());

        KeyContainer key = new KeyContainer();
        key.setKeyName("k1");
        ring.addKey(key);
        assertSame(key, ring.findKey("k1"));
        ring.removeKey("k1");
        assertNull(ring.findKey("k1"));

        ring.reset();
        ring.loadBase64(Base64.getMimeEncoder().encodeToString(cert("Alice", alice).getEncoded()));
        assertEquals("CN=Alice", ring.getCertificate().data.getSubject());
    }
}
