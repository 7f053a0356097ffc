package QuavaTec;

/**
 * A literal parameter of a formatter.
 */
class FormatterArgument
{
	private String text;

	public FormatterArgument(String text)
	{
		this.text = text;
	}

	public String evaluate(EvaluationContext context) throws OdooClientException
	{
		return text;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
