package QuavaTec;

/**
 * An error reported by the driver.
 */
public class OdooClientException extends Exception {

    private static final long serialVersionUID = 1L;

    private final ErrorCategory category;

    public OdooClientException(ErrorCategory category, String message) {
        super(message);
        this.category = category;
    }

    public ErrorCategory getCategory() {
        return category;
    }
}
