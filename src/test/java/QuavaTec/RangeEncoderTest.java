package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;
import org.tukaani.xz.rangecoder.RangeDecoderFromStream;

class RangeEncoderTest {

    @Test
    void bitsReadBackByLzmaDecoder() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RangeEncoder enc = new RangeEncoder();
        enc.setStream(out);
        enc.reset();
        short[] probs = new short[2];
        RangeEncoder.initProbs(probs);
        for (int i = 0; i < 3000; i++) {
            enc.encodeBit(probs, i & 1, i % 7 == 0 ? 1 : 0);
        }
        enc.encodeDirectBits(0x2A5F3, 18);
        enc.flushLow();

        RangeDecoderFromStream dec = new RangeDecoderFromStream(new ByteArrayInputStream(out.toByteArray()));
        RangeEncoder.initProbs(probs);
        for (int i = 0; i < 3000; i++) {
            assertEquals(i % 7 == 0 ? 1 : 0, dec.decodeBit(probs, i & 1));
        }
        assertEquals(0x2A5F3, dec.decodeDirectBits(18));
        assertTrue(dec.isFinished());
        assertTrue(out.size() < 3000 / 8); // likely bits cost less than a bit each
        assertEquals(64, RangeEncoder.getPriceZero(1024));
        assertEquals(RangeEncoder.getPriceZero(1948), RangeEncoder.getPriceOne(100));
    }
}
