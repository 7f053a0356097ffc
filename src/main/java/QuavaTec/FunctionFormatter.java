package QuavaTec;

/**
 * Formats the values of a reference with the parameters given in the template.
 */
interface FunctionFormatter
{
	String format(String[] values, String[] params) throws OdooClientException;
}
