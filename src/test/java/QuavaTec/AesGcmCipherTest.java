package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AesGcmCipherTest {

    @Test
    void packetRoundTripsForGcmAndCbc() {
        byte[] msg = "a packet of twenty-nine bytes".getBytes();
        for (String method : new String[] { "AES256GCM", "aes128gcm", "AES256", "AES128" }) {
            AesGcmCipher sender = new AesGcmCipher();
            AesGcmCipher receiver = new AesGcmCipher();
            sender.configure(method, "secret", "salt", true);
            receiver.configure(method, "secret", "salt", true);
            boolean gcm = method.toUpperCase().endsWith("GCM");
            sender.processTag(true, null, 0, 0);
            byte[] pkt = sender.encrypt(msg, 0, msg.length);
            // IV, one length byte plus padding and data in whole blocks, then the GCM tag
            assertEquals((gcm ? 12 : 16) + 32 + (gcm ? 16 : 0), pkt.length, method);
            receiver.processTag(false, pkt, 0, pkt.length);
            assertArrayEquals(msg, receiver.decrypt(pkt, 0, pkt.length), method);
            if (gcm) {
                sender.processTag(true, null, 0, 0);
                assertFalse(Arrays.equals(pkt, 0, 12, sender.encrypt(msg, 0, msg.length), 0, 12), method);
                pkt[20] ^= 1;
                receiver.processTag(false, pkt, 0, pkt.length);
                assertThrows(ChecksumException.class, () -> receiver.decrypt(pkt, 0, pkt.length));
            }
        }
    }
}
