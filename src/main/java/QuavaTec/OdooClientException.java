package QuavaTec;

/**
 * Checked error raised by the Odoo client: carries an error code beside the message.
 */
public class OdooClientException extends Exception
{
    private final String code;

    public OdooClientException()
    {
        this( null, null, null );
    }

    public OdooClientException( String code, String message, Throwable cause )
    {
        super( message, cause );
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }
}
