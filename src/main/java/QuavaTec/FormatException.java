package QuavaTec;

/**
 * A formatter could not be built or evaluated.
 */
class FormatException extends OdooClientException
{
	public FormatException(String code, String message, FormatContext context)
	{
		super(code, context == null ? message : message + " (at " + context + ")", null);
	}
}
