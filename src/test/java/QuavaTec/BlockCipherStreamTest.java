package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class BlockCipherStreamTest {

    static byte[] run(BlockCipherStream s, byte[] data) throws Exception {
        byte[] a = s.update(data, 0, 20);
        byte[] b = s.update(data, 20, data.length - 20);
        byte[] c = s.flush();
        byte[] out = new byte[a.length + b.length + c.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        System.arraycopy(c, 0, out, a.length + b.length, c.length);
        return out;
    }

    @Test
    void tripleDesInEachModeMatchesTheJdk() throws Exception {
        byte[] key = "0123456789abcdefFEDCBA98".getBytes();
        byte[] iv = "initvect".getBytes();
        byte[] data = new byte[64];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 3);
        }
        String[] names = { "CBC", "ECB", "OFB", "CFB" };
        for (int mode = BlockMode.CBC; mode <= BlockMode.CFB; mode++) {
            Cipher jdk = Cipher.getInstance("DESede/" + names[mode - 1] + "/NoPadding");
            if (mode == BlockMode.ECB) {
                jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            } else {
                jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
            }
            byte[] ct = run(new BlockCipherStream(key, iv, mode, 16), data);
            assertArrayEquals(jdk.doFinal(data), ct, names[mode - 1]);
            BlockCipherStream dec = new BlockCipherStream(key, iv, mode, 16);
            dec.setEncrypting(false);
            assertArrayEquals(data, run(dec, ct), names[mode - 1]);
        }
    }
}
