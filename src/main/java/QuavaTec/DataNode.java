package QuavaTec;

import java.util.Vector;

/**
 * An element of a data tree: a name written as [prefix:]name, a text and child elements. The children stand
 * for the values of the element; a repeated name holds several values.
 */
class DataNode
{
	private String name;
	private String text;
	private DataNode parent;
	private Vector<DataNode> children = new Vector<DataNode>();

	public DataNode(String name, String text)
	{
		this.name = name;
		this.text = text;
	}

	/**
	 * Adds a child element.
	 * @return this node
	 */
	public DataNode add(DataNode child)
	{
		child.parent = this;
		children.add(child);
		return this;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * Returns the first child whose name matches the key; * matches any prefix or name.
	 * @param up also search the ancestors when no child matches
	 */
	public DataNode getChild(String key, boolean up)
	{
		for (DataNode child : children)
		{
			if (matches(child.name, key))
			{
				return child;
			}
		}
		return up && parent != null ? parent.getChild(key, true) : null;
	}

	/**
	 * Returns the texts of the children whose name matches, or null when there are none.
	 * @param up also search the ancestors when no child matches
	 */
	public Vector getValues(String name, boolean up)
	{
		Vector<String> values = new Vector<String>();
		for (DataNode child : children)
		{
			if (matches(child.name, name))
			{
				values.add(child.text);
			}
		}
		if (values.isEmpty())
		{
			return up && parent != null ? parent.getValues(name, true) : null;
		}
		return values;
	}

	/**
	 * Returns the key the items of the feed named by the key are filed under: the value of that name.
	 */
	public Object getFeedKey(String key)
	{
		Vector values = getValues(key, true);
		return values == null ? null : values.firstElement();
	}

	private static boolean matches(String name, String pattern)
	{
		int at = pattern.indexOf(':');
		String prefix = at < 0 ? "*" : pattern.substring(0, at);
		String local = pattern.substring(at + 1);
		int colon = name.indexOf(':');
		return (prefix.equals("*") || prefix.equals(name.substring(0, Math.max(colon, 0))))
			&& (local.equals("*") || local.equals(name.substring(colon + 1)));
	}

	@Override
	public String toString()
	{
		StringBuilder out = new StringBuilder("<" + name + ">");
		if (text != null)
		{
			out.append(text.replace("&", "&amp;").replace("<", "&lt;"));
		}
		for (DataNode child : children)
		{
			out.append(child);
		}
		return out.append("</" + name + ">").toString();
	}
}
