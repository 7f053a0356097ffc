/*
 * Holds one maximum-data value tagged with frame type 20. write emits the type and then the value
 * as variable-length integers, while read fills in only the value from the stream.
 */
package QuavaTec;

class DataBlockedFrame extends QuicFrame
{
    public long maximumData;

    public DataBlockedFrame()
    {
        frameType = 20;
    }


    public DataBlockedFrame(long maximumData)
    {
        frameType = 20;
        this.maximumData = maximumData;
    }


    @Override
    public void read(FrameStream stream)
    {
        maximumData = stream.readVarInt();
    }


    @Override
    public void write(FrameStream stream)
    {
        stream.writeVarInt(frameType);
        stream.writeVarLong(maximumData);
    }


    @Override
    public String toString()
    {
        return "DATA_BLOCKED: (Maximum Data: " + maximumData + ")";
    }
}
