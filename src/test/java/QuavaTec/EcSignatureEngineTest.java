package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class EcSignatureEngineTest {

    @Test
    void signVerifyAndDeriveOnANamedCurve() throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("message".getBytes());
        EcSignatureEngine alice = new EcSignatureEngine();
        alice.setCurveName("secp256r1");
        EcKeyData aliceKey = alice.generateKeyParams(0);
        assertEquals(32, aliceKey.publicX.length);
        alice.init(aliceKey);
        byte[] sig = alice.sign(hash);
        assertTrue(alice.verify(hash, sig));
        hash[0] ^= 1;
        assertFalse(alice.verify(hash, sig));

        EcSignatureEngine bob = new EcSignatureEngine();
        EcKeyData bobKey = bob.generateKeyParams(1);
        assertEquals("secp384r1", bobKey.curveId);
        EcSignatureEngine carol = new EcSignatureEngine();
        EcKeyData carolKey = carol.generateKeyParams(1);
        bob.init(bobKey);
        carol.init(carolKey);
        assertArrayEquals(bob.derive(carolKey, 0, null, null, null), carol.derive(bobKey, 0, null, null, null));

        assertThrows(CryptoException.class, () -> alice.generateKeyParams(3));
        aliceKey.curve = 4;
        assertThrows(CryptoException.class, () -> alice.init(aliceKey));
    }
}
