package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeyRulesTest {

    @Test
    void keyboxBlobWithBadChecksumIsReportedAndSkipped() throws Exception {
        byte[] data = KbxParserTest.keybox();
        data[32 + 163] ^= 1; // a byte of the first blob's user id
        KbxParser parser = new KbxParser();
        KbxParserTest.Listener listener = new KbxParserTest.Listener();
        parser.setListener(listener);
        parser.parse(data);
        assertEquals(List.of("147 Key blob with base offset of 32 has invalid checksum."), listener.errors);
        assertEquals(0, parser.getKeys().size());
    }

    @Test
    void truncatedOrForeignKeyboxFails() throws Exception {
        byte[] data = KbxParserTest.keybox();
        KbxParser parser = new KbxParser();
        assertEquals(147, assertThrows(ChecksumException.class,
                () -> parser.parse(Arrays.copyOf(data, 300))).getCode());
        data[8] = 'X';
        assertEquals(147, assertThrows(ChecksumException.class, () -> parser.parse(data)).getCode());
    }

    @Test
    void pkcs12StoreGivesSelectedCertificateAndKey() throws Exception {
        KeyPair alice = KeyRingHolderTest.pair("EC");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("alice", alice.getPrivate(), "pw".toCharArray(),
                new Certificate[] { KeyRingHolderTest.cert("Alice", alice) });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, "pw".toCharArray());
        KeyRingHolder ring = new KeyRingHolder();
        ring.parseData(out.toByteArray(), false, "pw");
        assertTrue(ring.hasX509Entry());
        ring.selectBySubject("alice");
        assertTrue(ring.canSign());
        assertTrue(ring.getKey().copy().sameKeyAs(ring.getCertificate().key));
        assertEquals(271, assertThrows(ChecksumException.class, () -> ring.selectBySubject("CN=Bob")).getCode());
    }

    @Test
    void unreadableKeyDataIsReported() throws Exception {
        KeyPair bob = KeyRingHolderTest.pair("Ed25519");
        String bad = "-----BEGIN PRIVATE KEY-----\nAAAA\n-----END PRIVATE KEY-----\n";
        KeyRingHolder ring = new KeyRingHolder();
        ring.loadBase64(bad + KeyRingHolderTest.pem(bob.getPublic()));
        assertEquals(0, ring.getErrorOffset());
        assertTrue(ring.hasKeyEntry());
        assertFalse(ring.canSign());
        assertEquals(280, assertThrows(CryptoException.class, () -> ring.loadBase64(bad)).getCode());
        assertEquals(280, assertThrows(CryptoException.class,
                () -> ring.parseData(new byte[] { 1, 2, 3 }, false, "")).getCode());
    }
}
