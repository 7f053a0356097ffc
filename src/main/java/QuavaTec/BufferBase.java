package QuavaTec;

/**
 * Base of the byte buffers: the object the data comes from, a context, the
 * kind of buffer and its storage.
 */
class BufferBase {
    protected Object source;
    protected Object context;
    protected int kind;
    protected byte[] data = new byte[0];

    /**
     * Creates a buffer with no storage yet.
     *
     * @param source  where the data comes from
     * @param context the context of the buffer
     * @param kind    the kind of buffer
     */
    public BufferBase(Object source, Object context, int kind) {
        this.source = source;
        this.context = context;
        this.kind = kind;
    }

    /**
     * Gives the buffer storage of the given capacity.
     *
     * @param capacity the capacity in bytes
     */
    protected void d(int capacity) {
        data = new byte[capacity];
    }
}
