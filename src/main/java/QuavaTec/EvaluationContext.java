package QuavaTec;

import java.util.Hashtable;

/**
 * The formatters a template may name, the items of its feeds and the static functions it may call.
 */
class EvaluationContext
{
	/** The items of each feed (a Vector of DataNode), by feed key. */
	public Hashtable<Object, Object> feedMap = new Hashtable<Object, Object>();

	private Hashtable<String, Object> formatters = new Hashtable<String, Object>();

	public void setFormatter(String name, Object formatter)
	{
		formatters.put(name, formatter);
	}

	public ValueFormatter getValueFormatter(String name) throws OdooClientException
	{
		return find(name, ValueFormatter.class);
	}

	public FunctionFormatter getFunctionFormatter(String name) throws OdooClientException
	{
		return find(name, FunctionFormatter.class);
	}

	public FeedFormatter getFeedFormatter(String name) throws OdooClientException
	{
		return find(name, FeedFormatter.class);
	}

	private <T> T find(String name, Class<T> kind) throws OdooClientException
	{
		Object formatter = name == null ? null : formatters.get(name);
		if (!kind.isInstance(formatter))
		{
			throw new OdooClientException("rsb:format", "Unknown " + kind.getSimpleName() + " " + name + ".", null);
		}
		return kind.cast(formatter);
	}

	/**
	 * Calls the public static method of the named class that takes the arguments as a String array.
	 */
	public Object invoke(String className, String method, String[] args) throws Exception
	{
		return Class.forName(className).getMethod(method, String[].class).invoke(null, (Object)args);
	}
}
