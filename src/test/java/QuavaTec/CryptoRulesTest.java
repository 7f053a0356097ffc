package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CryptoRulesTest {

    @Test
    void checksumErrorsAreCryptoErrorsAndKeepTheirCode() {
        CryptoException wrapped = new ChecksumException(new ChecksumException(2001, "bad tag"));
        assertEquals(2001, wrapped.getCode());
        assertEquals("bad tag", wrapped.getMessage());
    }

    @Test
    void illegalSizesAndLengthsAreRefused() throws Exception {
        assertThrows(CryptoException.class, () -> new GcmCipher().setIvSize(100));
        BlockCipherSpec spec = new BlockCipherSpec();
        assertThrows(CryptoException.class, () -> spec.setKey(new byte[20]));
        assertThrows(CryptoException.class, () -> spec.createEncryptor(new byte[16], new byte[12]));
        assertThrows(CryptoException.class, () -> spec.createEncryptor(new byte[16], new byte[16]).transform(new byte[20], 0, 20));
    }

    @Test
    void longDerLengthsAndTruncatedData() {
        OctetStringElement os = new OctetStringElement();
        os.value = new byte[300];
        os.value[299] = 9;
        Asn1OutputStream out = new Asn1OutputStream();
        os.encode(out);
        byte[] der = out.toByteArray();
        assertArrayEquals(new byte[] { 4, (byte) 0x82, 1, 44 }, Arrays.copyOf(der, 4));
        OctetStringElement back = new OctetStringElement();
        assertEquals(304, back.decode(der, 0));
        assertArrayEquals(os.value, back.value);
        assertThrows(CryptoException.class, () -> new OctetStringElement().decode(Arrays.copyOf(der, 100), 0));
    }
}
