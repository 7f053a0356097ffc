package QuavaTec;

import java.io.IOException;

/**
 * A channel data is read from.
 */
interface DataChannel {
    /**
     * Reads one byte.
     *
     * @return the byte (0 to 255), or -1 at the end of the data
     * @throws IOException if the channel fails
     */
    int readByte() throws IOException;

    /**
     * Reads bytes into a buffer.
     *
     * @param dest the buffer
     * @param off  where the bytes go in the buffer
     * @param len  the most bytes to read
     * @return the number of bytes read, or -1 at the end of the data
     */
    int read(byte[] dest, int off, int len);
}
