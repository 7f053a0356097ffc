package QuavaTec;

/**
 * Where a formatter stands in a template, for error messages.
 */
class FormatContext
{
	private String file;
	private int line;

	public FormatContext(String file, int line)
	{
		this.file = file;
		this.line = line;
	}

	@Override
	public String toString()
	{
		return file + ":" + line;
	}
}
