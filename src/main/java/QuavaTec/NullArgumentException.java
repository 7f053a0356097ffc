package QuavaTec;

/**
 * Thrown when a required argument is null.
 */
public class NullArgumentException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception for an argument.
     *
     * @param argName the name of the argument
     */
    public NullArgumentException(String argName) {
        super(argName + " must not be null.");
    }
}
