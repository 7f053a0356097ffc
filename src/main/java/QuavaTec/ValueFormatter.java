package QuavaTec;

/**
 * Formats a node for output; the plain form writes the text of the node.
 * Also formats a value for output as a given SQL type.
 */
class ValueFormatter
{
	/** Return values as they are. */
	protected boolean passThrough;

	protected ValueMapper converter = new ValueMapper();

	protected ValueMapper formatter = converter;

	protected FormatSettings settings = new FormatSettings();

	public String format(NodeContext context, String[] params) throws OdooClientException
	{
		return context.getNode().getText();
	}

	/**
	 * @param value the value to format.
	 * @param type the SQL type (java.sql.Types) to give it.
	 * @param scale the scale of the type.
	 * @return the value converted to the type, or the value itself when passing through.
	 */
	public Object formatValue(Object value, int type, int scale) throws OdooClientException
	{
		return passThrough ? value : converter.convert(value, type, scale);
	}
}
