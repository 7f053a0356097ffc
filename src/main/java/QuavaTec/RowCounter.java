package QuavaTec;

class RowCounter implements ValidationReporter
{
	private int count = 0;

	public RowCounter()
	{
	}

	@Override
	public void onRow(int rowId, String catalogName, int recordAmount, 
			String systemName, String unresolvedFieldState, String languageCode,
            String recordLevel, int line, int column, int precedence)
	{
		count++;
	}

	public int getCount()
	{
		return count;
	}
}
