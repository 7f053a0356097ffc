package QuavaTec;

/**
 * Byte Slice.
 */
class ByteSlice {
    
    /** The bytes. */
    private byte[] data;
    
    /** The size. */
    private int size;

    /**
     * Returns the first size bytes as text.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return ByteUtil.toText(data, 0, size);
    }
}
