package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class ChaChaCipherTest {

    static String keystream(int rounds, int keyBits, int counter, int length) throws Exception {
        ChaChaCipher c = new ChaChaCipher();
        c.setRounds(rounds);
        c.setInitialCounter(counter);
        return HexFormat.of().formatHex(c.createEncryptor(new byte[keyBits / 8], new byte[8]).transform(new byte[length], 0, length));
    }

    @Test
    void keystreamRoundsKeySizesAndCounter() throws Exception {
        // RFC 7539 A.1 test vector 1 (all-zero key and nonce, block 0).
        assertEquals("76b8e0ada0f13d90405d6ae55386bd28bdd219b8a08ded1aa836efcc8b770dc7"
                + "da41597c5157488d7724e03fb8d84a376a43b8f41518a11cc387b669b2ee6586", keystream(20, 256, 0, 64));
        // ChaCha8 with a 128-bit zero key (draft-strombergson-chacha-test-vectors TC1).
        assertEquals("e28a5fa4a67f8c5defed3e6fb7303486aa8427d31419a729572d777953491120", keystream(8, 128, 0, 32));
        // The initial counter skips whole 64-byte blocks.
        assertEquals(keystream(12, 256, 0, 192).substring(256), keystream(12, 256, 2, 64));

        ChaChaCipher c = new ChaChaCipher();
        c.setRounds(12);
        c.generateKey();
        c.generateIV();
        byte[] msg = "attack at dawn, attack at dawn, attack at dawn, attack at dawn, and later".getBytes();
        byte[] ct = c.createEncryptor(c.getKey(), c.getIv()).transform(msg, 0, msg.length);
        assertFalse(Arrays.equals(msg, ct));
        assertArrayEquals(msg, c.createDecryptor(c.getKey(), c.getIv()).transform(ct, 0, ct.length));
        assertThrows(CryptoException.class, () -> c.setRounds(10));
    }
}
