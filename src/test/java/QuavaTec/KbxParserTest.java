package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KbxParserTest {

    /** A keybox made by gpg with keys for Alice and Bob, after Bob's key was deleted. */
    static byte[] keybox() throws Exception {
        return KbxParserTest.class.getResourceAsStream("/pubring.kbx").readAllBytes();
    }

    static class Listener implements ParserListener {
        final List<String> errors = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }

        public void onMessage(String message) {
            messages.add(message);
        }

        public boolean isLevelEnabled(int level) {
            return true;
        }
    }

    @Test
    void parsesKeyboxAndFindsIt(@TempDir Path dir) throws Exception {
        KbxParser parser = new KbxParser();
        Listener listener = new Listener();
        parser.setListener(listener);
        parser.parse(keybox());
        assertEquals(List.of(), listener.errors);
        assertEquals(1, parser.getKeys().size());
        assertEquals("Alice <alice@example.org>",
                ((PGPPublicKeyRing) parser.getKeys().get(0)).getPublicKey().getUserIDs().next());
        assertTrue(listener.messages.get(0).startsWith("Found First blob. Length: 32, Flags: 2"));
        assertTrue(listener.messages.get(1).contains("Uid: Alice <alice@example.org>"));

        assertFalse(KbxParser.hasPublicKeyRing(dir.toString()));
        Files.write(dir.resolve("pubring.kbx"), keybox());
        assertTrue(KbxParser.hasPublicKeyRing(dir.toString()));
        assertTrue(KbxParser.hasPublicKeyRing("home/pubring.kbx"));

        // Padding before the checksum is hashed with the rest of the blob.
        byte[] kb = keybox(), padded = new byte[kb.length + 4];
        System.arraycopy(kb, 0, padded, 0, 0x184);
        System.arraycopy(kb, 0x198, padded, 0x19c, kb.length - 0x198);
        padded[0x23] += 4;
        System.arraycopy(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(padded, 0x20, 0x188)), 0, padded, 0x188, 20);
        parser.parse(padded);
        assertEquals(List.of(), listener.errors);
        assertEquals(1, parser.getKeys().size());

        byte[] shortBlob = keybox();
        shortBlob[0x22] = shortBlob[0x23] = 0; // a blob length of 0
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> assertThrows(ChecksumException.class, () -> new KbxParser().parse(shortBlob)));
    }
}
