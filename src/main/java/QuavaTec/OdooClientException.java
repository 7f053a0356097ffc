package QuavaTec;

/**
 * Error raised by the Odoo client; carries a code that names where it came from.
 */
public class OdooClientException extends Exception
{
	private String code;

	public OdooClientException()
	{
	}

	public OdooClientException(String code, String message, Throwable cause)
	{
		super(message, cause);
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}
}
