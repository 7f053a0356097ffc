package QuavaTec;

/**
 * The function formatter used when the template names none: gives the first value.
 */
class DefaultFunctionFormatter implements FunctionFormatter
{
	@Override
	public String format(String[] values, String[] params) throws OdooClientException
	{
		if (values == null || values.length == 0 || values[0] == null)
		{
			throw new OdooClientException("rsb:format", "The referenced value does not exist.", null);
		}
		return values[0];
	}
}
