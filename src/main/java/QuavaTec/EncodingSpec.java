package QuavaTec;

import java.nio.charset.Charset;

/**
 * The encoding of an output: its charset, or null when none is set.
 */
public final class EncodingSpec {
    private final Charset charset;

    public EncodingSpec(Charset charset) {
	this.charset = charset;
    }

    public Charset getCharset() {
	return charset;
    }

    /**
     * @return a spec like this one with the given charset
     */
    public EncodingSpec withCharset(Charset cs) {
	return new EncodingSpec(cs);
    }
}
