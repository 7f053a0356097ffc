package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class QuotedPrintableInputStreamTest {

    static String encode(byte[] data) throws Exception {
        return new String(new QuotedPrintableInputStream(new ByteArrayInputStream(data)).readAllBytes(),
                StandardCharsets.US_ASCII);
    }

    /** RFC 2045 decoding of the encoded text. */
    static byte[] decode(String qp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < qp.length(); i++) {
            char c = qp.charAt(i);
            if (c != '=') {
                out.write(c);
            } else if (qp.startsWith("\r\n", i + 1)) {
                i += 2;
            } else {
                out.write(Integer.parseInt(qp.substring(i + 1, i + 3), 16));
                i += 2;
            }
        }
        return out.toByteArray();
    }

    @Test
    void readingGivesQuotedPrintableThatDecodesBack() throws Exception {
        byte[] data = "x=y\tz \r\ncaf\u00e9\r\n".getBytes(StandardCharsets.UTF_8);
        String qp = encode(data);
        assertEquals("x=3Dy\tz=20\r\ncaf=C3=A9\r\n", qp);
        assertEquals(new String(data, StandardCharsets.UTF_8), new String(decode(qp), StandardCharsets.UTF_8));
    }
}
