package QuavaTec;

import java.util.Vector;

/**
 * An in-memory response: content type, headers, two strings, the body text and the chunks.
 * Its handle is the sink itself; recycling clears it for the next response.
 */
public class ResponseSink {
    private final int bufferSize;

    ContentType contentType;
    HeaderSet headers;
    String stringA;
    String stringB;
    final StringBuilder body = new StringBuilder();
    final Vector<String> chunks = new Vector<>();

    public ResponseSink(int bufferSize) {
	this.bufferSize = bufferSize;
    }

    public int getBufferSize() {
	return bufferSize;
    }

    public void setContentType(ContentType type) {
	contentType = type;
    }

    public void setHeaders(HeaderSet set) {
	headers = set;
    }

    public void setStringA(String s) {
	stringA = s;
    }

    public void setStringB(String s) {
	stringB = s;
    }

    public void write(String s) {
	body.append(s);
    }

    /**
     * Keeps the data as chunk number s.
     */
    public void writeChunk(int s, String data) {
	if (chunks.size() <= s) chunks.setSize(s + 1);
	chunks.set(s, data);
    }

    public Object getHandle() {
	return this;
    }

    /**
     * Clears the sink of a handle so that it can take the next response.
     */
    public static void recycle(Object handle) {
	ResponseSink sink = (ResponseSink) handle;
	sink.contentType = null;
	sink.headers = null;
	sink.stringA = null;
	sink.stringB = null;
	sink.body.setLength(0);
	sink.chunks.clear();
    }
}
