package QuavaTec;

/**
 * Base of the record sets that combine two row inputs. The rows of the input handed to resetCursor are read
 * first; when it runs out, switchToResults is called and the rows of the input handed to fetchNext follow.
 */
abstract class RecordSetBase
{
	private CursorSource first;

	protected RecordSetBase(DriverConnection connection, LicenseInfo licenseInfo, NativeInfo driverNativeInfo,
			DriverOptions options, AssociatedConfig associatedConfig, boolean metaOperation,
			MemoryPool memPool) throws Exception
	{
	}

	/**
	 * Called when the first input has run out and the rows of the second one follow.
	 */
	protected void switchToResults()
	{
	}

	protected void resetCursor(CursorSource cursorLoc) throws Exception
	{
		first = cursorLoc;
	}

	/**
	 * Reads the next row into a new entry.
	 * @return the row, or null when both inputs have run out
	 */
	protected RowEntry fetchNext(CursorSource items, RowEntry defaultRow) throws Exception
	{
		if (first != null)
		{
			if (first.next())
			{
				return readRow(first);
			}
			first = null;
			switchToResults();
		}
		return items.next() ? readRow(items) : null;
	}

	private static RowEntry readRow(CursorSource source) throws Exception
	{
		Object[] values = new Object[source.getColumns().length];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = source.getValue(i);
		}
		return new RowEntry(values);
	}

	protected abstract void resetWith(Object input) throws Exception;
}
