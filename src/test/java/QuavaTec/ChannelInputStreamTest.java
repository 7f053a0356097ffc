package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class ChannelInputStreamTest {

    @Test
    void readsTheChannel() throws Exception {
        ByteArrayInputStream bytes = new ByteArrayInputStream(new byte[] { (byte) 0xFF, 1, 2, 3 });
        ChannelInputStream in = new ChannelInputStream(new DataChannel() {
            public int readByte() {
                return bytes.read();
            }

            public int read(byte[] dest, int off, int len) {
                return bytes.read(dest, off, len);
            }
        });
        assertEquals(255, in.read());
        assertArrayEquals(new byte[] { 1, 2, 3 }, in.readAllBytes());
        assertEquals(-1, in.read());
    }
}
