package QuavaTec;

import java.io.IOException;

/**
 * Seekable byte source, as {@link java.io.RandomAccessFile} offers.
 */
public interface RandomAccessSource {

    /**
     * Moves to a position.
     *
     * @param position the position from the start
     * @throws IOException on a read error
     */
    void seek(long position) throws IOException;

    /**
     * Reads one byte.
     *
     * @return the byte
     * @throws IOException on a read error or at the end
     */
    byte readByte() throws IOException;

    /**
     * Reads up to {@code len} bytes.
     *
     * @param b the array to fill
     * @param off the start in the array
     * @param len the most bytes to read
     * @return the number of bytes read, or -1 at the end
     * @throws IOException on a read error
     */
    int read(byte[] b, int off, int len) throws IOException;
}
