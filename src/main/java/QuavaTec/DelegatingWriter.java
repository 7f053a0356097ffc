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
     * @param d1 Content type
     */
    public void setContentType(ContentType d1) {
	if (delegate != null) delegate.setContentType(d1);
    }

    /**
     * Sets the headers on the delegate
     * 
     * @param t1 The headers to set
     */
    public void setHeaders(HeaderSet t1) {
	if (delegate != null) delegate.setHeaders(t1);
    }

    /**
     * Sets string a
     * 
     * @param s1 A String
     */
    public void setStringA(String s1) {
	if (delegate != null) delegate.setStringA(s1);
    }

    /**
     * Sets string b
     * 
     * @param s1 Another string
     */
    public void setStringB(String s1) {
	if (delegate != null) delegate.setStringB(s1);
    }

    @Override
    public void write(String s1) {
	super.write(s1);
	if (delegate != null) delegate.write(s1);
    }

    /**
     * Writes a chunk through the delegate
     * 
     * @param s    Passed to the delegate
     * @param data The data to write to output
     */
    @Override
    protected void writeChunk(int s, String data) {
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
	EncodingSpec cb2 = super.resolveEncoding(spec);
	if (cb2.getCharset() == null) cb2 = cb2.withCharset(ConfigUtils.defaultCharset());
	return cb2;
    }

    /**
     * Releases the delegate and clears the buffered data
     */
    public void dispose() {
	if (delegate != null) {
	    ResponseSink.recycle(delegate.getHandle());
	    delegate = null;
	}
	if (chunks != null) chunks.clear();
	chunks = null;
	bufferSize = 0;
    }
}
