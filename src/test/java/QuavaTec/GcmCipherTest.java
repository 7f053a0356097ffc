package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class GcmCipherTest {

    static byte[] jdkGcm(byte[] key, byte[] iv, byte[] aad, byte[] pt) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(96, iv));
        c.updateAAD(aad);
        return c.doFinal(pt);
    }

    @Test
    void encryptsLikeTheStandardAndChecksTheTag() throws Exception {
        GcmCipher gcm = new GcmCipher();
        gcm.initKey();
        gcm.initNonce();
        assertEquals(12, gcm.getIv().length);
        byte[] aad = "header".getBytes();
        byte[] pt = new byte[77];
        Arrays.fill(pt, (byte) 0x5A);
        for (int ivLen : new int[] { 12, 11 }) {
            gcm.setIv(RandomBytes.next(ivLen));
            AeadCipher enc = gcm.newEncryptor(gcm.getKey(), gcm.getIv(), aad);
            byte[] ct = enc.transform(pt, 0, pt.length);
            byte[] jdk = jdkGcm(gcm.getKey(), gcm.getIv(), aad, pt);
            assertArrayEquals(Arrays.copyOf(jdk, 77), ct);
            assertArrayEquals(Arrays.copyOfRange(jdk, 77, 89), enc.getTag());

            assertArrayEquals(pt, gcm.newDecryptor(gcm.getKey(), gcm.getIv(), aad, enc.getTag()).transform(ct, 0, ct.length));
            byte[] bad = enc.getTag().clone();
            bad[0] ^= 1;
            assertEquals(2001, assertThrows(ChecksumException.class,
                    () -> gcm.newDecryptor(gcm.getKey(), gcm.getIv(), aad, bad).transform(ct, 0, ct.length)).getCode());
        }
    }
}
