package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class Sha1DigestTest {

    @Test
    void sha1InChunksAndRefusedWhenNotAllowed() {
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        Sha1Digest sha1 = new Sha1Digest();
        sha1.update(data, 0, 55);
        sha1.update(data, 55, 945);
        assertArrayEquals(sha1Of(data), sha1.digest());
        assertArrayEquals(sha1Of(data), new Sha1Digest().computeHash(data));

        SecurityFlags.sha1Allowed = false;
        try {
            sha1.reset();
            ChecksumException ex = assertThrows(ChecksumException.class, () -> sha1.computeHash(data));
            assertEquals(702, ex.getCode());
        } finally {
            SecurityFlags.sha1Allowed = true;
        }
    }

    static byte[] sha1Of(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
