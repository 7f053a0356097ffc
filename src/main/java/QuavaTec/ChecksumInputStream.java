package QuavaTec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Works as a filter input stream that allows the checksum to be calculated while the content is read, to detect the integrity of the
 * data being read. When the stream is closed the checksum is validated and an exception is thrown if it is wrong.
 */
class ChecksumInputStream extends InputStream
{
    /**
     * Without useChecksum, checksum stays null and every checksum step below is skipped.
     */
    InputStream source;
    ChecksumCalculator checksum;
    int expectedChecksum;
    
    /**
     * Instantiates an InputStream that can wrap a source and has the ability to calculate the checksum of the stream content while it is read.
     * @param source The source stream to decorate.
     * @param checksum The checksum to compare with the stream content when it is read.
     * @param useChecksum Whether the checksum must be calculated.
     */
    public ChecksumInputStream(InputStream source, int checksum, boolean useChecksum)
    {
        this.source = source;
        if(useChecksum) { this.checksum = new ChecksumCalculator(); this.expectedChecksum = checksum; }
    }

    @Override public int available() throws IOException
    {
        //Not supported.
        throw new IOException("Method not supported");
    }

    @Override public int read() throws IOException
    {
        //Not supported.
        throw new IOException("Method not supported");
    }
    
    /**
     * With a checksum, the inherited skip reads the skipped bytes through read(byte[], int, int),
     * so they still count toward the checksum. Without one, the source may skip them directly.
     */
    @Override public long skip(long bytesToSkip) throws IOException
    {
        //Delegates to the source stream, or reads the skipped bytes into the checksum.
        return checksum == null ? source.skip(bytesToSkip) : super.skip(bytesToSkip);
    }
    
    @Override public int read(byte[] buffer, int offset, int length) throws IOException
    {
        int read = source.read(buffer, offset, length);
        if(checksum != null) checksum.update(buffer, offset, read);
        return read;
    }
    
    /**
     * Closes this stream and validates the checksum. No further content can be read from this instance.
     * @throws IOException If checksum validation fails.
     */
    @Override public void close() throws IOException
    {
        source.close();
        // The source is closed before validation, so it is released even when the checksum does
        // not match. Without a checksum, closing never throws for a mismatch.
        if (checksum != null && expectedChecksum != checksum.getValue())
        {
            throw new ChecksumException(127, "The CRC checksum is incorrect.");
        }
    }
    
}
