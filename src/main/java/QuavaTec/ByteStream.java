package QuavaTec;

import java.util.Arrays;

/**
 * A growable byte buffer that is written at its end and read from its front.
 * Numbers are big-endian.
 */
public class ByteStream {

    /** The bytes; only the first {@code count} are in use. */
    private byte[] data;

    /** The number of bytes written. */
    private int count;

    /** The read position. */
    private int position;

    /**
     * Creates an empty stream for writing.
     */
    public ByteStream() {
        data = new byte[64];
    }

    /**
     * Creates a stream that reads the given bytes.
     *
     * @param bytes the bytes
     */
    public ByteStream(byte[] bytes) {
        data = bytes;
        count = bytes.length;
    }

    /**
     * Appends one byte.
     *
     * @param b the byte, in its low 8 bits
     */
    public void writeByte(int b) {
        ensure(1);
        data[count++] = (byte) b;
    }

    /**
     * Appends all bytes of an array.
     *
     * @param bytes the bytes
     */
    public void writeAll(byte[] bytes) {
        write(bytes, 0, bytes.length);
    }

    /**
     * Appends a part of an array.
     *
     * @param bytes the array
     * @param offset the start of the part
     * @param length the length of the part
     */
    public void write(byte[] bytes, int offset, int length) {
        ensure(length);
        System.arraycopy(bytes, offset, data, count, length);
        count += length;
    }

    /**
     * Reads a big-endian 32-bit integer.
     *
     * @return the integer
     * @throws CryptoException if fewer than 4 bytes remain
     */
    public int readInt() {
        if (remaining() < 4) {
            throw new CryptoException("Unexpected end of data.");
        }
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (data[position++] & 0xFF);
        }
        return v;
    }

    /**
     * Reads bytes.
     *
     * @param length the number of bytes
     * @return the bytes
     */
    public byte[] readBytes(int length) {
        if (length < 0 || remaining() < length) {
            throw new CryptoException("Unexpected end of data.");
        }
        position += length;
        return Arrays.copyOfRange(data, position - length, position);
    }

    /**
     * Gets the number of bytes not yet read.
     *
     * @return the count
     */
    public int remaining() {
        return count - position;
    }

    /**
     * Gets a copy of the bytes written.
     *
     * @return the bytes
     */
    public byte[] toByteArray() {
        return Arrays.copyOf(data, count);
    }

    private void ensure(int extra) {
        if (count + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, count + extra));
        }
    }
}
