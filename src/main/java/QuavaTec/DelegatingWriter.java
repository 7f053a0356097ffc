package QuavaTec;

/**
 * Writer that forwards its output to a response sink.
 */
public class DelegatingWriter extends OutputWriter {
    /**
     * Wrap a response sink for output.
     * 
     * @param sink   The sink to write on, may be null
     * @param caller Passed to the base writer
     */
    public DelegatingWriter(ResponseSink sink, String caller) {
	super(caller);
	// A null sink leaves delegate null and bufferSize at its base value, so every setter below
	// does nothing and isWritable reports false.
	if (sink != null) {
	    delegate = sink;
	    bufferSize = sink.getBufferSize();
	}
    }

    /**
     * The delegate that does the actual writing.
     */
    protected ResponseSink delegate = null;

    /**
     * Sets the content type on the delegate
     * 
     * @param contentType Content type
     */
    public void setContentType(ContentType contentType) {
	if (delegate != null) delegate.setContentType(contentType);
    }

    /**
     * Sets the headers on the delegate
     * 
     * @param headers The headers to set
     */
    public void setHeaders(HeaderSet headers) {
	if (delegate != null) delegate.setHeaders(headers);
    }

    /**
     * Sets string a
     * 
     * @param value A String
     */
    public void setStringA(String value) {
	if (delegate != null) delegate.setStringA(value);
    }

    /**
     * Sets string b
     * 
     * @param value Another string
     */
    public void setStringB(String value) {
	if (delegate != null) delegate.setStringB(value);
    }

    @Override
    public void write(String text) {
	// The base writer sees the text first, then the delegate gets the same text.
	super.write(text);
	if (delegate != null) delegate.write(text);
    }

    /**
     * Writes a chunk through the delegate
     * 
     * @param s    Passed to the delegate
     * @param data The data to write to output
     */
    @Override
    protected void writeChunk(int s, String data) {
	// Unlike the setters, this does not check for a null delegate, so it must only be reached
	// while isWritable returns true.
	delegate.writeChunk(s, data);
    }

    /**
     * Returns if valid, i.e., has a supplied write delegate
     * 
     * @return if write is valid
     */
    @Override
    protected boolean isWritable() {
	return delegate != null;
    }

    /**
     * Fills in the default charset when none is set
     */
    @Override
    protected EncodingSpec resolveEncoding(EncodingSpec spec) {
	EncodingSpec encoding = super.resolveEncoding(spec);
	// Only a missing charset is filled in; a charset chosen by the base resolution is kept.
	if (encoding.getCharset() == null) encoding = encoding.withCharset(ConfigUtils.defaultCharset());
	return encoding;
    }

    /**
     * Releases the delegate and clears the buffered data
     */
    public void dispose() {
	if (delegate != null) {
	    // The handle goes back to ResponseSink before the reference is dropped; a second dispose
	    // skips this because delegate is then null.
	    ResponseSink.recycle(delegate.getHandle());
	    delegate = null;
	}
	// Buffered chunks are cleared and bufferSize goes to 0, so a disposed writer holds no data.
	if (chunks != null) chunks.clear();
	chunks = null;
	bufferSize = 0;
    }
}
