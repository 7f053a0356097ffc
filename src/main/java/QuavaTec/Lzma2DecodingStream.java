package QuavaTec;

import java.io.InputStream;

import org.tukaani.xz.LZMA2InputStream;

/**
 * Stream that decodes raw LZMA2 data.
 */
class Lzma2DecodingStream extends LZMA2InputStream
{
	/**
	 * Creates the stream.
	 *
	 * @param in the raw LZMA2 data
	 * @param dictionarySize the dictionary size
	 */
	public Lzma2DecodingStream(InputStream in, int dictionarySize)
	{
		super(in, dictionarySize);
	}
}
