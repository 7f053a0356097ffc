package QuavaTec;

/**
 * The table or model a value comes from.
 */
class DataSet
{
	private String id;

	public DataSet(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
