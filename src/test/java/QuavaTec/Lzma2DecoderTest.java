package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;

class Lzma2DecoderTest {

    static byte[] compress(byte[] data) throws Exception {
        LZMA2Options options = new LZMA2Options();
        options.setDictSize(1 << 20);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (var out = options.getOutputStream(new FinishableWrapperOutputStream(raw))) {
            out.write(data);
        }
        return raw.toByteArray();
    }

    @Test
    void decodesRawLzma2FromInputToOutputPort() throws Exception {
        byte[] data = new byte[300000];
        Random random = new Random(3);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ("abcdefgh".charAt(random.nextInt(8)));
        }
        ByteArrayInputStream in = new ByteArrayInputStream(compress(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Lzma2Decoder decoder = new Lzma2Decoder();
        decoder.setProperties(new byte[] { 16 }); // 1 MiB dictionary
        decoder.bindInput(0, () -> in);
        decoder.bindOutput(0, () -> out);
        decoder.decode();
        assertArrayEquals(data, out.toByteArray());
    }
}
