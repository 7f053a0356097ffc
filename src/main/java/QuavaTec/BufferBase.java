package QuavaTec;

/**
 * Base of the byte buffers: their storage.
 */
class BufferBase {
    protected byte[] data = new byte[0];

    /**
     * Creates a buffer with no storage yet.
     *
     * @param source  where the data comes from; not kept, as no buffer reads it
     * @param context the context of the buffer; not kept either
     * @param kind    the kind of buffer; not kept either
     */
    public BufferBase(Object source, Object context, int kind) {
    }

    /**
     * Gives the buffer storage of the given capacity.
     *
     * @param capacity the capacity in bytes
     */
    protected void allocate(int capacity) {
        data = new byte[capacity];
    }
}
