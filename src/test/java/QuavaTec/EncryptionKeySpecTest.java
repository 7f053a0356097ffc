package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class EncryptionKeySpecTest {

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    @Test
    void keyFromSpecBuiltInKeyAndDisabled() throws Exception {
        byte[] k40 = new byte[40];
        for (int i = 0; i < k40.length; i++) {
            k40[i] = (byte) i;
        }
        EncryptionKeySpec full = new EncryptionKeySpec(b64(Arrays.copyOf(k40, 32)), true);
        assertArrayEquals(Arrays.copyOf(k40, 32), full.key);
        assertEquals(32, full.iv.length);
        assertArrayEquals(Arrays.copyOf(k40, 32), new EncryptionKeySpec(b64(k40), true).key);

        Exception ex = assertThrows(Exception.class, () -> new EncryptionKeySpec(b64(new byte[16]), true));
        assertTrue(ex.getMessage().contains("must be 256 bits, but the actual length is 128 bits"), ex.getMessage());

        byte[] builtIn = new EncryptionKeySpec(null, true).key;
        assertEquals(32, builtIn.length);
        assertThrows(IllegalArgumentException.class, () -> new EncryptionKeySpec("not base64!", true));

        assertFalse(EncryptionKeySpec.DEFAULT_INSTANCE.enabled);
        assertNull(EncryptionKeySpec.DEFAULT_INSTANCE.key);
        assertNull(EncryptionKeySpec.DEFAULT_INSTANCE.iv);
    }
}
