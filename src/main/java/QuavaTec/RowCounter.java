/*
 * Counts onRow callbacks, ignoring every argument; getCount returns the total since construction.
 */
package QuavaTec;

class RowCounter implements ValidationReporter
{
	private int count = 0;

	public RowCounter()
	{
	}

	@Override
	public void onRow(int code, String message, int index, 
			String location, String segmentCode, String errorCode,
            String elementCode, int entityType, int beginPos, int endPos)
	{
		count++;
	}

	public int getCount()
	{
		return count;
	}
}
