package QuavaTec;

import java.io.InputStream;

/**
 * A readable source that knows its length and its current offset.
 */
public interface PositionedSource {

    /**
     * Gets the offset of the next byte to read.
     *
     * @return the offset from the start of the source
     */
    long getOffset();

    /**
     * Gets the length of the source.
     *
     * @return the length in bytes
     */
    long getLength();

    /**
     * Gets the source as an input stream.
     *
     * @return the stream
     */
    InputStream asInputStream();

    /**
     * Closes the source.
     */
    void close();
}
