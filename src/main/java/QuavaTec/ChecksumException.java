package QuavaTec;

/**
 * The same coded exception as {@link CryptoException}, raised where data fails a
 * check (a checksum, a tag, a type). Catching CryptoException also catches it.
 */
public class ChecksumException extends CryptoException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception with a message and no code.
     *
     * @param message the message
     */
    public ChecksumException(String message) {
        super(message);
    }

    /**
     * Creates an exception with an error code and a message.
     *
     * @param code the error code
     * @param message the message
     */
    public ChecksumException(int code, String message) {
        super(code, message);
    }

    /**
     * Wraps a cause.
     *
     * @param cause the cause
     */
    public ChecksumException(Throwable cause) {
        super(cause);
    }

    /**
     * Gets a readable message for an exception, as {@link #getErrorMessage(Throwable)}.
     *
     * @param ex the exception
     * @return the message
     */
    public static String describe(Throwable ex) {
        return getErrorMessage(ex);
    }
}
