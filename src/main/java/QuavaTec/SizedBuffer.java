package QuavaTec;

/**
 * Buffer with a capacity of 2048 bytes
 */
public class SizedBuffer extends BufferBase {
    /**
     * Create the buffer
     * 
     * @param source  Passed to the base buffer
     * @param context Passed to the base buffer
     */
    public SizedBuffer(Object source, Object context) {
	super(source, context, 6);
	// 1 << 11 is 2048 bytes, as in the class comment.
	allocate(1 << 11);
    }
}
