package QuavaTec;

/**
 * Writes each feed item as markup, with no footer.
 */
class DefaultFeedFormatter implements FeedFormatter
{
	@Override
	public String format(NodeContext item, String[] params)
	{
		return format(item);
	}

	@Override
	public String format(NodeContext item)
	{
		return item.getNode().toString();
	}

	@Override
	public String footer()
	{
		return "";
	}
}
