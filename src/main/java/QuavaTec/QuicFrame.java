package QuavaTec;

/**
 * A QUIC frame: reads its body from and writes itself to a frame stream.
 */
abstract class QuicFrame
{
    public int frameType;


    /**
     * Reads the frame body; the frame type has already been read.
     */
    public abstract void read(FrameStream stream);


    /**
     * Writes the frame type and the frame body.
     */
    public abstract void write(FrameStream stream);
}
