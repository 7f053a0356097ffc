package QuavaTec;

/**
 * Turns error descriptions and other exceptions into {@link OdooClientException}s.
 */
public final class ErrorConverter
{
    private ErrorConverter()
    {
    }

    public static OdooClientException convert(ErrorInfo info)
    {
        return new OdooClientException(info, null);
    }

    public static OdooClientException toException(ErrorInfo info)
    {
        return convert(info);
    }

    public static OdooClientException wrap(ErrorInfo info)
    {
        return convert(info);
    }

    /**
     * Wraps any exception; an {@link OdooClientException} is passed through unchanged.
     */
    public static OdooClientException wrap(Exception e)
    {
        return convert(e, ErrorCategory.DATA_SOURCE);
    }

    public static OdooClientException convert(Exception e)
    {
        return wrap(e);
    }

    /**
     * Wraps an exception with the description of what failed; an {@link OdooClientException}
     * is passed through unchanged.
     */
    public static OdooClientException convert(Exception e, ErrorInfo context)
    {
        if (e instanceof OdooClientException) {
            return (OdooClientException)e;
        }
        return new OdooClientException(context, e);
    }

    /**
     * Wraps an exception as an error of the category; an {@link OdooClientException} keeps
     * its own.
     */
    public static OdooClientException convert(Exception e, ErrorCategory category)
    {
        if (e instanceof OdooClientException) {
            return (OdooClientException)e;
        }
        return new OdooClientException(new ErrorInfo.Builder().code(262146).category(category)
                                           .message(ConfigUtils.describe(e)).build(), e);
    }

    public static OdooClientException wrap(Exception e, ErrorCategory category)
    {
        return convert(e, category);
    }
}
