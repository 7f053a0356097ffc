package QuavaTec;

/**
 * Thrown when an OpenPGP record cannot be read or written.
 */
class RecordException extends CryptoException {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 *
	 * @param message the message
	 */
	public RecordException(String message) {
		super(message);
	}
}
