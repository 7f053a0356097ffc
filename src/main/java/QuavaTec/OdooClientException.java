package QuavaTec;

/**
 * Error raised by the Odoo client; carries a code that names where it came from.
 */
public class OdooClientException extends Exception
{
	private String code;
	private ErrorInfo info;

	public OdooClientException()
	{
	}

	public OdooClientException(String code, String message, Throwable cause)
	{
		super(message, cause);
		this.code = code;
	}

	public OdooClientException(ErrorInfo info, Throwable cause)
	{
		this(Integer.toString(info.getCode()), info.getMessage(), cause);
		this.info = info;
	}

	public String getCode()
	{
		return code;
	}

	/**
	 * Returns the description the error was made from, or null.
	 */
	public ErrorInfo getInfo()
	{
		return info;
	}

	private boolean retryable = true;

	/**
	 * Sets whether the operation that failed may be tried again.
	 */
	public OdooClientException setRetryable(boolean retryable)
	{
		this.retryable = retryable;
		return this;
	}

	public OdooClientException setRecoverable(boolean recoverable)
	{
		return setRetryable(recoverable);
	}
}
