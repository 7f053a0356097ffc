package QuavaTec;

/**
 * Unchecked exception carrying an error code along with its message.
 */
public class ChecksumException extends RuntimeException {
    private final int code;

    public ChecksumException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ChecksumException(String message) {
        this(0, message);
    }

    public ChecksumException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = 0;
    }

    /**
     * @return the error code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param ex the exception
     * @return the message of the exception, or its class name when it has none
     */
    public static String describe(ChecksumException ex) {
        return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
    }
}
