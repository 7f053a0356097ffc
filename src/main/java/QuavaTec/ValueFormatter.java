package QuavaTec;

/**
 * Formats a node for output; the plain form writes the text of the node.
 */
class ValueFormatter
{
	public String format(NodeContext context, String[] params) throws OdooClientException
	{
		return context.getNode().getText();
	}
}
