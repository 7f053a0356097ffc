package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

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
        String s = qp.replace("=\r\n", "");
        for (int i = 0; i < s.length(); i++) {
            boolean hex = s.charAt(i) == '=';
            out.write(hex ? Integer.parseInt(s.substring(i + 1, i + 3), 16) : s.charAt(i));
            i += hex ? 2 : 0;
        }
        return out.toByteArray();
    }

    @Test
    void readingGivesQuotedPrintableThatDecodesBack() throws Exception {
        byte[] data = "x=y\tz \r\ncaf\u00e9\r\n".getBytes(StandardCharsets.UTF_8);
        String qp = encode(data);
        assertEquals("x=3Dy\tz=20\r\ncaf=C3=A9\r\n", qp);
        assertEquals(new String(data, StandardCharsets.UTF_8), new String(decode(qp), StandardCharsets.UTF_8));
        assertEquals("a".repeat(75) + "=\r\n=20\r\nb=09", encode(("a".repeat(75) + " \r\nb\t").getBytes()));
    }
}
