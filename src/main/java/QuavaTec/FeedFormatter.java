package QuavaTec;

/**
 * Formats the items of a feed: the first one with the parameters, the rest without, then the footer.
 */
interface FeedFormatter
{
	String format(NodeContext item, String[] params) throws OdooClientException;

	String format(NodeContext item) throws OdooClientException;

	String footer();
}
