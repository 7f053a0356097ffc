/*
 * Buffers the rows of a cursor into two RowQueues and yields pending rows that also appear in the
 * result queue. On the first fetchNext it reads every row from super.fetchNext into whichever
 * queue is active when that row arrives. After switchToResults, a row is kept only if the pending
 * queue already holds an equivalent. resetCursor clears both queues and restarts on the pending
 * queue.
 */
package QuavaTec;

class RecordSetBuffer extends RecordSetBase
{
	private RowQueue activeSet;
	private RowQueue pendingSet;
	private RowQueue resultSet;
	private boolean fetched;

	RecordSetBuffer(DriverConnection connection, LicenseInfo licenseInfo, NativeInfo driverNativeInfo,
			DriverOptions options, AssociatedConfig associatedConfig, boolean metaOperation,
			MemoryPool memPool) throws Exception
	{
		super(connection, licenseInfo, driverNativeInfo, options, associatedConfig, metaOperation, memPool);
		pendingSet = new RowQueue(memPool);
		resultSet = new RowQueue(memPool);
		activeSet = pendingSet;
		fetched = false;
	}

	protected boolean containsResult(RowEntry row)
	{
		return resultSet.contains(row);
	}

	@Override
	protected void switchToResults()
	{
		activeSet = resultSet;
	}

	@Override
	protected void resetCursor(CursorSource cursorLoc) throws Exception
	{
		super.resetCursor(cursorLoc);
		pendingSet.clear();
		resultSet.clear();
		activeSet = pendingSet;
		fetched = false;
	}

	@Override
	protected RowEntry fetchNext(CursorSource items, RowEntry defaultRow) throws Exception
	{
		// Draining happens once per cursor, and only resetCursor clears fetched.
		if (!fetched)
		{
			RowEntry cur = super.fetchNext(items, defaultRow);
			while (cur != null)
			{
				if (activeSet != resultSet || pendingSet.containsEquivalent(cur))
				{
					activeSet.addEntry(cur);
				}
				cur = super.fetchNext(items, defaultRow);
			}
			fetched = true;
		}

		// Pending rows absent from the result queue are removed and skipped. Null means the
		// pending queue is exhausted.
		while (pendingSet.size() > 0)
		{
			RowEntry row = pendingSet.nextEntry();
			if (containsResult(row))
			{
				return row;
			}
		}
		return null;
	}

	@Override
	protected void resetWith(Object input) throws Exception
	{
		resetCursor((CursorSource)input);
	}
}
