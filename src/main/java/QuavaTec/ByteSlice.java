package QuavaTec;

import java.util.Arrays;

/**
 * Byte Slice.
 */
class ByteSlice {
    
    /** The bytes. */
    private byte[] data;
    
    /** The size. */
    private int size;

    private ByteSlice(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }

    /**
     * Makes a slice holding a copy of part of an array.
     *
     * @param data the array
     * @param offset the first byte
     * @param length the number of bytes
     * @return the slice
     */
    public static ByteSlice wrap(byte[] data, int offset, int length) {
        return new ByteSlice(Arrays.copyOfRange(data, offset, offset + length), length);
    }

    /**
     * Gets the bytes.
     *
     * @return the bytes
     */
    public byte[] data() {
        return data;
    }

    /**
     * Gets the number of bytes.
     *
     * @return the size
     */
    public int size() {
        return size;
    }

    /**
     * Returns the first size bytes as text.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return TextUtil.toText(data, 0, size);
    }
}
