package QuavaTec;

import java.util.EventObject;

/**
 * An event handed to an EventListener.
 */
class ListenerEvent extends EventObject
{
	public ListenerEvent(Object source)
	{
		super(source);
	}
}
