package QuavaTec;

/**
 * Builds the driver's exceptions from message templates.
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    /**
     * Creates an exception whose message is the template with each <code>{n}</code> replaced, as plain text, by
     * the n-th argument.
     */
    public static OdooClientException create(ErrorCategory category, String template, Object... args) {
        String message = template;
        for (int i = 0; args != null && i < args.length; i++) {
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return new OdooClientException(category, message);
    }
}
