package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class BlockCipherSpecTest {

    @Test
    void rijndaelKeysIvsAndRoundTrips() throws Exception {
        BlockCipherSpec spec = new BlockCipherSpec();
        spec.generateKey();
        spec.generateIv();
        assertEquals(32, spec.getKey().length);
        assertEquals(16, spec.getIv().length);
        byte[] pt = new byte[48];
        for (int i = 0; i < pt.length; i++) {
            pt[i] = (byte) i;
        }
        byte[] ct = spec.createEncryptor(spec.getIv(), spec.getKey()).transform(pt, 0, pt.length);
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(spec.getKey(), "AES"), new IvParameterSpec(spec.getIv()));
        assertArrayEquals(aes.doFinal(pt), ct);
        assertArrayEquals(pt, spec.createDecryptor(spec.getIv(), spec.getKey()).transform(ct, 0, ct.length));

        // Rijndael with 256-bit blocks and a 192-bit key.
        spec.setBlockSize(256);
        assertThrows(CryptoException.class, () -> spec.setBlockSize(160));
        spec.keyBits = 192;
        spec.generateKey();
        spec.generateIv();
        byte[] pt2 = new byte[64];
        byte[] ct2 = spec.createEncryptor(spec.getIv(), spec.getKey()).transform(pt2, 0, pt2.length);
        assertEquals(64, ct2.length);
        assertArrayEquals(pt2, spec.createDecryptor(spec.getIv(), spec.getKey()).transform(ct2, 0, ct2.length));
    }
}
