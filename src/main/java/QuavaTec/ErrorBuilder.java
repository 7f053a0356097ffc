package QuavaTec;

import java.text.MessageFormat;

/**
 * Creates the exceptions of the Odoo client.
 */
public final class ErrorBuilder
{
    /** Property name that carries the message of an error. */
    public static final String MESSAGE_KEY = "message";

    private ErrorBuilder()
    {
    }

    public static OdooClientException create(int code, ErrorCategory category, String message)
    {
        return ErrorConverter.convert(new ErrorInfo.Builder().code(code).category(category).message(message).build());
    }

    /**
     * Creates an error whose message is the template with each {@code {n}} replaced, as plain
     * text, by the n-th argument; quotes around a placeholder stay.
     */
    public static OdooClientException create(ErrorCategory category, String template, Object... args)
    {
        String message = template;
        for (int i = 0; args != null && i < args.length; i++) {
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return ErrorConverter.convert(new ErrorInfo.Builder().category(category).message(message).build());
    }

    /**
     * Creates an error for a failed request, keeping the code, category and properties of
     * the response description.
     */
    public static OdooClientException create(String message, ErrorInfo response)
    {
        ErrorInfo.Builder b = new ErrorInfo.Builder().code(response.getCode()).category(response.getCategory());
        for (String name : new String[] {"http.url", "http.status_code", "http.request"}) {
            if (response.getProperty(name) != null) {
                b.put(name, response.getProperty(name));
            }
        }
        return ErrorConverter.convert(b.message(message).build());
    }

    /**
     * Creates an error whose message is a {@link MessageFormat} pattern filled with the arguments.
     */
    public static OdooClientException createWithArgs(int code, String pattern, Object[] args)
    {
        return create(code, ErrorCategory.DATA_SOURCE, MessageFormat.format(pattern, args));
    }

    public static OdooClientException build(int code, ErrorCategory category, String message)
    {
        return create(code, category, message);
    }

    /**
     * Creates an error whose message names the source it comes from.
     */
    public static OdooClientException build(int code, ErrorCategory category, String source, String message)
    {
        return create(code, category, "[" + source + "] " + message);
    }
}
