package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.bouncycastle.asn1.pkcs.RC2CBCParameter;
import org.junit.jupiter.api.Test;

class Rc2CipherTest {

    @Test
    void parameterToDerAndBack() throws Exception {
        byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
        int[][] sizes = { { 40, 160 }, { 64, 120 }, { 128, 58 } };
        for (int[] size : sizes) {
            Rc2Cipher rc2 = new Rc2Cipher();
            rc2.setKeySize(size[0]);
            rc2.iv.value = iv;
            Asn1OutputStream out = new Asn1OutputStream();
            rc2.encodeFields(out);
            byte[] der = out.toByteArray();
            assertArrayEquals(new RC2CBCParameter(size[1], iv).getEncoded("DER"), der);

            Rc2Cipher back = new Rc2Cipher();
            assertEquals(der.length, back.decode(der, 0));
            assertEquals(size[0], back.getKeySize());
            assertArrayEquals(iv, back.iv.value);
        }
        CryptoException ex = assertThrows(CryptoException.class, () -> new Rc2Cipher().setKeySize(56));
        assertEquals(223, ex.getCode());
    }
}
