package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class StreamRulesTest {

    @Test
    void quotedPrintableLinesStayWithin76Chars() throws Exception {
        byte[] data = new byte[400];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 77 == 76 ? 0xFF : 'a');
        }
        String qp = QuotedPrintableInputStreamTest.encode(data);
        for (String line : qp.split("\r\n")) {
            assertTrue(line.length() <= 76, line);
        }
        assertArrayEquals(data, QuotedPrintableInputStreamTest.decode(qp));
    }

    @Test
    void wrongChecksumFailsOnClose() throws Exception {
        ChecksumInputStream in = new ChecksumInputStream(new ByteArrayInputStream(new byte[] { 1, 2 }), 12345, true);
        in.read(new byte[8], 0, 8);
        in.read(new byte[8], 0, 8);
        ChecksumException e = assertThrows(ChecksumException.class, in::close);
        assertEquals(127, e.getCode());
    }

    @Test
    void lzma2PropertiesOver0x25Refused() throws Exception {
        Lzma2Decoder decoder = new Lzma2Decoder();
        decoder.setProperties(new byte[] { 0x26 });
        decoder.bindInput(0, () -> new ByteArrayInputStream(new byte[0]));
        decoder.bindOutput(0, ByteArrayOutputStream::new);
        ChecksumException e = assertThrows(ChecksumException.class, decoder::decode);
        assertEquals("Unsupported LZMA2 properties", e.getMessage());
    }
}
