package QuavaTec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Encodes data as HTTP/1.1 chunks: each chunk is its size in hex, CRLF, the
 * data and CRLF. The chunks are handed to the listener's writeDirect.
 */
class ChunkEncoder {
    private final EncoderListener listener;
    private final Object lock;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private int chunkSize = 4096;

    /**
     * Creates an encoder.
     *
     * @param listener receives the encoded chunks
     * @param lock     the object the encoder synchronizes on
     */
    public ChunkEncoder(EncoderListener listener, Object lock) {
        this.listener = listener;
        this.lock = lock;
    }

    /**
     * Sets the largest number of data bytes in one chunk.
     *
     * @param chunkSize the chunk size
     */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Takes a copy of the bytes of a slice, to be written on the next flush.
     *
     * @param slice the bytes
     */
    public void append(ByteSlice slice) {
        synchronized (lock) {
            pending.write(slice.data(), 0, slice.size());
        }
    }

    /**
     * Writes the pending bytes out as chunks. Nothing is written when no bytes are pending.
     */
    public void flush() {
        synchronized (lock) {
            byte[] data = pending.toByteArray();
            pending.reset();
            for (int off = 0; off < data.length; off += chunkSize) {
                int len = Math.min(chunkSize, data.length - off);
                ByteArrayOutputStream chunk = new ByteArrayOutputStream(len + 12);
                chunk.writeBytes((Integer.toHexString(len) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                chunk.write(data, off, len);
                chunk.writeBytes(new byte[] { '\r', '\n' });
                listener.writeDirect(chunk.toByteArray());
            }
        }
    }
}
