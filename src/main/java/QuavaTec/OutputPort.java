package QuavaTec;

import java.io.OutputStream;

/**
 * The output of a coder.
 */
interface OutputPort
{
	/**
	 * Gets the stream the coder writes.
	 *
	 * @return the stream
	 */
	OutputStream getOutputStream();
}
