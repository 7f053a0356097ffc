package QuavaTec;

/**
 * The node a formatter is applied to.
 */
class NodeContext
{
	private DataNode node;

	public NodeContext(DataNode node)
	{
		this.node = node;
	}

	public DataNode getNode()
	{
		return node;
	}
}
