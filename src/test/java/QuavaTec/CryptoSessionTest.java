package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class CryptoSessionTest {

    @Test
    void encryptsForTheCertificateAndVerifiesItsSignatures() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        KeyPair kp = g.generateKeyPair();
        X500Name name = new X500Name("CN=Test");
        CipherConfig cfg = new CipherConfig();
        cfg.certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), name, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
        CryptoSession session = new CryptoSession();
        session.setConfig(cfg);

        byte[] data = "the secret".getBytes();
        CMSEnvelopedData env = new CMSEnvelopedData(session.encrypt(data, "AES", 192));
        assertEquals(CMSAlgorithm.AES192_CBC.getId(), env.getEncryptionAlgOID());
        RecipientInformation r = env.getRecipientInfos().getRecipients().iterator().next();
        assertArrayEquals(data, r.getContent(new JceKeyTransEnvelopedRecipient(kp.getPrivate())));
        r = new CMSEnvelopedData(session.encrypt(data, "AES", 0)).getRecipientInfos().getRecipients().iterator().next();
        assertArrayEquals(data, r.getContent(new JceKeyTransEnvelopedRecipient(kp.getPrivate())));

        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(kp.getPrivate());
        s.update(data);
        byte[] sig = s.sign();
        assertTrue(session.verify(data, sig, "SHA256"));
        assertFalse(session.verify("the secreT".getBytes(), sig, "SHA256"));
    }
}
