package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataBlockedFrameTest {
    @Test
    void writesAndReadsWithVariableLengthIntegers() {
        FrameStream out = new FrameStream();
        new DataBlockedFrame(16383).write(out);
        assertArrayEquals(new byte[] { 0x14, 0x7f, (byte) 0xff }, out.toByteArray());

        FrameStream in = new FrameStream(out.toByteArray());
        assertEquals(20, in.readVarInt());
        DataBlockedFrame f = new DataBlockedFrame();
        f.read(in);
        assertEquals(16383, f.maximumData);
        assertEquals("DATA_BLOCKED: (Maximum Data: 16383)", f.toString());
    }
}
