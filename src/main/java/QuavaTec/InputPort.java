package QuavaTec;

import java.io.InputStream;

/**
 * The input of a coder.
 */
interface InputPort
{
	/**
	 * Gets the stream the coder reads.
	 *
	 * @return the stream
	 */
	InputStream getInputStream();
}
