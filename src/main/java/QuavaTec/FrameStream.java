package QuavaTec;

import java.io.ByteArrayOutputStream;

/**
 * Byte buffer of QUIC frames with the variable-length integers of RFC 9000, section 16.
 */
class FrameStream
{
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private byte[] in;

    private int pos;


    /**
     * A stream to write frames to.
     */
    public FrameStream()
    {
        in = new byte[0];
    }


    /**
     * A stream to read frames from.
     */
    public FrameStream(byte[] data)
    {
        in = data;
    }


    /**
     * Reads a variable-length integer: the two high bits of the first byte give its length.
     */
    public long readVarInt()
    {
        if (pos >= in.length)
            throw new ChecksumException("End of frame data.");
        int len = 1 << ((in[pos] & 0xff) >> 6);
        if (pos + len > in.length)
            throw new ChecksumException("Truncated variable-length integer.");
        long v = in[pos++] & 0x3f;
        for (int i = 1; i < len; i++)
            v = (v << 8) | (in[pos++] & 0xff);
        return v;
    }


    /**
     * Writes a variable-length integer in the fewest bytes.
     */
    public void writeVarInt(long v)
    {
        writeVarLong(v);
    }


    /**
     * Writes a variable-length integer in the fewest bytes.
     */
    public void writeVarLong(long v)
    {
        if (v < 0 || v > 0x3fffffffffffffffL)
            throw new ChecksumException("Value out of range for a variable-length integer: " + v);
        int bits = v < 0x40 ? 0 : v < 0x4000 ? 1 : v < 0x40000000L ? 2 : 3;
        int len = 1 << bits;
        for (int i = len - 1; i >= 0; i--)
        {
            int b = (int) (v >>> (8 * i)) & 0xff;
            out.write(i == len - 1 ? b | (bits << 6) : b);
        }
    }


    /**
     * @return the bytes written so far
     */
    public byte[] toByteArray()
    {
        return out.toByteArray();
    }
}
