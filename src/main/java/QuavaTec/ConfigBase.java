package QuavaTec;

/**
 * Base of the configurations; holds the limit.
 */
class ConfigBase
{
	protected int limit;

	public void setLimit(int limit)
	{
		this.limit = limit;
	}
}
