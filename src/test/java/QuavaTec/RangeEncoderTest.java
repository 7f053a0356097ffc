package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.tukaani.xz.rangecoder.RangeDecoderFromStream;

class RangeEncoderTest {

    @Test
    void bitsReadBackByLzmaDecoder() throws Exception {
        Random random = new Random(7);
        int[] bits = new int[3000];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = random.nextInt(10) < 8 ? 0 : 1;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RangeEncoder enc = new RangeEncoder();
        enc.setStream(out);
        enc.reset();
        short[] probs = new short[4];
        RangeEncoder.initProbs(probs);
        for (int i = 0; i < bits.length; i++) {
            enc.encodeBit(probs, i & 3, bits[i]);
        }
        enc.encodeDirectBits(0x2A5F3, 18);
        enc.flushLow();

        RangeDecoderFromStream dec = new RangeDecoderFromStream(new ByteArrayInputStream(out.toByteArray()));
        short[] dprobs = new short[4];
        RangeEncoder.initProbs(dprobs);
        for (int i = 0; i < bits.length; i++) {
            assertEquals(bits[i], dec.decodeBit(dprobs, i & 3));
        }
        assertEquals(0x2A5F3, dec.decodeDirectBits(18));
        assertTrue(dec.isFinished());
        // mostly zero bits cost less than one bit (64 price units) each
        assertTrue(out.size() < bits.length / 8);
        assertEquals(64, RangeEncoder.getPriceZero(1024));
        assertEquals(RangeEncoder.getPriceZero(2048 - 100), RangeEncoder.getPriceOne(100));
    }
}
