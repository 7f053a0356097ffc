package QuavaTec;

import java.util.Vector;

/**
 * Base of the response writers: keeps the text written through it.
 */
public abstract class OutputWriter {
    protected int bufferSize = 8192;

    /** The text written so far, one entry per write. */
    protected Vector<String> chunks = new Vector<>();

    /**
     * @param caller the name of the code the writer writes for; not kept, as no writer reads it
     */
    public OutputWriter(String caller) {
    }

    /**
     * Keeps the text; nothing is kept while the writer is not writable.
     */
    public void write(String s) {
	if (isWritable() && chunks != null && s != null) chunks.add(s);
    }

    /**
     * Writes one chunk of a chunked response.
     */
    protected abstract void writeChunk(int s, String data);

    protected abstract boolean isWritable();

    /**
     * @return the encoding to write with; an encoding without charset when none is given
     */
    protected EncodingSpec resolveEncoding(EncodingSpec spec) {
	return spec != null ? spec : new EncodingSpec(null);
    }
}
