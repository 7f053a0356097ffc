package QuavaTec;

/**
 * Unchecked exception carrying an error code along with its message.
 */
public class CryptoException extends RuntimeException {
    private final int code;

    public CryptoException(int code, String message) {
        super(message);
        this.code = code;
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
    public static String getErrorMessage(Exception ex) {
        return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
    }
}
