package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RangeInputStreamTest {

    /** Bytes equal to their position; each read hands out at most {@code chunk} bytes. */
    static RandomAccessSource source(int chunk) {
        return new RandomAccessSource() {
            long pos;

            public void seek(long p) {
                pos = p;
            }

            public byte readByte() {
                return (byte) pos++;
            }

            public int read(byte[] b, int off, int len) {
                int n = Math.min(len, chunk);
                for (int i = 0; i < n; i++) {
                    b[off + i] = readByte();
                }
                return n;
            }
        };
    }

    @Test
    void windowReadSkipAndLazySeek() throws Exception {
        RangeInputStream in = new RangeInputStream(source(100), 10, 5);
        in.setLazySeek(true);
        StringBuilder got = new StringBuilder();
        for (int b = in.read(); b != -1; b = in.read()) {
            got.append(b).append(' ');
        }
        assertEquals("10 11 12 13 14 ", got.toString());
        assertEquals(5, in.getOffset());

        in = new RangeInputStream(source(100), 10, 5);
        assertEquals(2, in.skip(2));
        byte[] buf = new byte[10];
        assertEquals(3, in.read(buf, 0, 10));
        assertEquals(12, buf[0]);
        assertEquals(-1, in.read(buf, 0, 10));
        assertEquals(5, in.getLength());
    }

    @Test
    void shortReadsKeepThePosition() {
        RangeInputStream in = new RangeInputStream(source(2), 20, 5);
        byte[] buf = new byte[5];
        int total = 0;
        for (int n; (n = in.read(buf, total, 5 - total)) > 0;) {
            total += n;
        }
        assertEquals(5, total);
        assertEquals(24, buf[4]);
    }

    @Test
    void readsAWindowOfAFile(@TempDir Path dir) throws Exception {
        Path p = Files.write(dir.resolve("f"), "0123456789".getBytes());
        try (RandomAccessFileSource file = new RandomAccessFileSource(p.toFile(), "r")) {
            assertEquals("3456", new String(new RangeInputStream(file, 3, 4).readAllBytes()));
        }
    }
}
