/*
 * Buffers written bytes in a 64 KiB array and hands each full or flushed buffer to a ChunkEncoder,
 * which writes its output back through writeDirect onto the wrapped stream. close flushes the last
 * data and then writes "0\r\n\r\n", the last-chunk marker of HTTP chunked transfer encoding,
 * before closing the wrapped stream.
 */
package QuavaTec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

class ChunkedOutputStream extends OutputStream implements EncoderListener {

    private OutputStream out = null;
    private byte[] buffer = new byte[1024 * 64];
    private ChunkEncoder encoder = null;
    private int count = 0;

    public ChunkedOutputStream(OutputStream out, int chunkSize) {
        super();
        this.out = out;
        this.encoder = new ChunkEncoder(this, new Object());
        this.encoder.setChunkSize(chunkSize);
    }

    @Override
    public void write(int b) throws IOException {
        if (count >= buffer.length) {
            flushBuffer();
        }
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte b[]) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte b[], int off, int len) throws IOException {

        for (int i = 0; i < len; ) {
            if (count >= buffer.length) {
                flushBuffer();
            }

            // Copies as much as fits; writing 70000 bytes into an empty buffer stores 65536,
            // flushes, then stores 4464.
            int bytesWrite = Math.min(buffer.length - count, len - i);
            System.arraycopy(b, off, buffer, count, bytesWrite);
            count += bytesWrite;
            off += bytesWrite;
            i += bytesWrite;
        }
    }

    /**
     * Encoder failures arrive as UncheckedIOException thrown from writeDirect and are unwrapped
     * back into IOException here; count is reset only after a successful flush.
     */
    private void flushBuffer() throws IOException {
        ByteSlice data = ByteSlice.wrap(buffer, 0, count);
        encoder.append(data);
        try {
            encoder.flush();
        } catch (UncheckedIOException ex) {
            throw ex.getCause();
        }
        count = 0;
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } catch (Exception ex) {
            out.close();
            throw ex;
        }
        out.write(new byte[] { '0', '\r', '\n', '\r', '\n' });
        out.close();
    }

    @Override
    public void onData(byte[] buffer) {

    }

    @Override
    public void writeDirect(byte[] buffer) {
        // The listener method cannot throw checked exceptions, so the IOException is wrapped and
        // later unwrapped in flushBuffer.
        try {
            out.write(buffer, 0, buffer.length);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void onMessage(int messageId, String message) {

    }
}
