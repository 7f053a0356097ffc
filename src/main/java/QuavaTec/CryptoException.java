package QuavaTec;

/**
 * Unchecked exception of the crypto, key and stream code. It carries an error
 * code next to its message; the codes are shared with {@link ChecksumException}.
 */
public class CryptoException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The error code, 0 when none was given. */
    private final int code;

    /**
     * Creates an exception with a message and no code.
     *
     * @param message the message
     */
    public CryptoException(String message) {
        this(0, message);
    }

    /**
     * Creates an exception with an error code and a message.
     *
     * @param code the error code
     * @param message the message
     */
    public CryptoException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Wraps a cause; the message and code are taken from it.
     *
     * @param cause the cause
     */
    public CryptoException(Throwable cause) {
        super(getErrorMessage(cause), cause);
        this.code = cause instanceof CryptoException ? ((CryptoException) cause).code : 0;
    }

    /**
     * Gets the error code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets a readable message for an exception: its message, or its class name when it has none.
     *
     * @param ex the exception
     * @return the message
     */
    public static String getErrorMessage(Throwable ex) {
        if (ex == null) {
            return "";
        }
        String msg = ex.getMessage();
        return msg != null ? msg : ex.getClass().getName();
    }
}
