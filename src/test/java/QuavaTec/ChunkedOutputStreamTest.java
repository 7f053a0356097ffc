package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;

import org.junit.jupiter.api.Test;

class ChunkedOutputStreamTest {

    @Test
    void writesChunksOnFlushAndClose() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ChunkedOutputStream chunked = new ChunkedOutputStream(out, 4);
        chunked.write("hello world".getBytes());
        chunked.flush();
        chunked.flush();
        chunked.write('!');
        chunked.close();
        assertEquals("4\r\nhell\r\n4\r\no wo\r\n3\r\nrld\r\n1\r\n!\r\n0\r\n\r\n", out.toString());

        ChunkedOutputStream broken = new ChunkedOutputStream(new PipedOutputStream(), 4);
        broken.write('x');
        assertThrows(IOException.class, broken::flush);
        assertThrows(IOException.class, new ChunkedOutputStream(new PipedOutputStream(), 4)::close);
    }
}
