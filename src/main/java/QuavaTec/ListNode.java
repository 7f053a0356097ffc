package QuavaTec;

/**
 * A node of a SortedNodeList, with its key and id. The node made without a key sorts before every other node.
 */
class ListNode
{
	ListNode prev;
	ListNode next;
	private long key;
	private long id;
	private boolean closed;

	public ListNode()
	{
		this(Long.MIN_VALUE, 0);
	}

	public ListNode(long key, long id)
	{
		this.key = key;
		this.id = id;
	}

	public long key()
	{
		return key;
	}

	public long id()
	{
		return id;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void close()
	{
		closed = true;
	}
}
