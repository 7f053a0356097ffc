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
        if (e instanceof OdooClientException) {
            return (OdooClientException)e;
        }
        ErrorInfo info = new ErrorInfo.Builder()
                             .code(262146)
                             .category(ErrorCategory.DATA_SOURCE)
                             .message(ConfigUtils.describe(e))
                             .build();
        return new OdooClientException(info, e);
    }
}
