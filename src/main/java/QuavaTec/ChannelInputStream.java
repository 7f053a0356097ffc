package QuavaTec;

import java.io.IOException;
import java.io.InputStream;

/**
 * ChannelInputStream An input stream that reads from a data channel
 */
class ChannelInputStream extends InputStream {
    /**
     * ChannelInputStream
     * 
     * @param channel The channel to read from
     */
    ChannelInputStream(DataChannel channel) {
        super();
        // Both read methods go straight to the channel with no buffering here, so single-byte and
        // bulk reads can be mixed.
        source = channel;
    }

    private DataChannel source = null;

    @Override
    public int read() throws IOException {
        return source.readByte();
    }

    @Override
    public int read(byte[] dest, int off, int len) {
        return source.read(dest, off, len);
    }
}
