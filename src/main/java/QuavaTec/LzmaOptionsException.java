package QuavaTec;

import org.tukaani.xz.UnsupportedOptionsException;

/**
 * Thrown when LZMA coder properties are not supported.
 */
class LzmaOptionsException extends UnsupportedOptionsException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 *
	 * @param message the message
	 */
	public LzmaOptionsException(String message)
	{
		super(message);
	}
}
