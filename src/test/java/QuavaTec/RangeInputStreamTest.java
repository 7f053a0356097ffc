package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RangeInputStreamTest {

    static class FileSource extends RandomAccessFile implements RandomAccessSource {
        FileSource(File f) throws FileNotFoundException {
            super(f, "r");
        }
    }

    @TempDir
    File dir;

    FileSource source() throws Exception {
        File f = new File(dir, "data");
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(f.toPath(), data);
        return new FileSource(f);
    }

    @Test
    void windowReadSkipAndLazySeek() throws Exception {
        try (FileSource src = source()) {
            RangeInputStream in = new RangeInputStream(src, 10, 5);
            in.setLazySeek(true);
            StringBuilder got = new StringBuilder();
            for (int b = in.read(); b != -1; b = in.read()) {
                got.append(b).append(' ');
            }
            assertEquals("10 11 12 13 14 ", got.toString());
            assertEquals(5, in.getOffset());

            in = new RangeInputStream(src, 10, 5);
            assertEquals(2, in.skip(2));
            byte[] buf = new byte[10];
            assertEquals(3, in.read(buf, 0, 10));
            assertEquals(12, buf[0]);
            assertEquals(-1, in.read(buf, 0, 10));
            assertEquals(5, in.getLength());
        }
    }

    @Test
    void shortReadsKeepThePosition() {
        // A source that hands out at most 2 bytes per read.
        RandomAccessSource src = new RandomAccessSource() {
            long pos;

            public void seek(long p) {
                pos = p;
            }

            public byte readByte() {
                return (byte) pos++;
            }

            public int read(byte[] b, int off, int len) {
                int n = Math.min(len, 2);
                for (int i = 0; i < n; i++) {
                    b[off + i] = readByte();
                }
                return n;
            }
        };
        RangeInputStream in = new RangeInputStream(src, 20, 5);
        byte[] buf = new byte[5];
        int total = 0;
        for (int n; (n = in.read(buf, total, 5 - total)) > 0;) {
            total += n;
        }
        assertEquals(5, total);
        assertEquals(24, buf[4]);
    }
}
