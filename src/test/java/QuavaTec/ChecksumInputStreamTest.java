package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

class ChecksumInputStreamTest {

    @Test
    void readsThroughAndChecksOnClose() throws Exception {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        ChecksumInputStream in = new ChecksumInputStream(new ByteArrayInputStream(data), (int) crc.getValue(), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[4096];
        int n;
        while ((n = in.read(block, 0, block.length)) != -1) {
            out.write(block, 0, n);
        }
        in.close();
        assertArrayEquals(data, out.toByteArray());
    }
}
