package QuavaTec;

/**
 * Byte array with an offset and flags.
 */
class SizedBytes {
    public SizedBytes(byte[] val) {
        bytes = val;
    }

    public SizedBytes(byte[] val, long off) {
        bytes = val;
        offset = off;
    }

    /**
     * The bytes of this object
     */
    public byte[] bytes = null;

    /**
     * The offset into the data
     */
    public long offset = 0;

    /**
     * Optional flags
     */
    public int flags = 0;
}
