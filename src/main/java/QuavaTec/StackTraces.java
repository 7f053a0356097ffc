package QuavaTec;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes stack traces as text.
 */
final class StackTraces
{
	private StackTraces()
	{
	}

	public static String getTrace(Throwable e)
	{
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		return out.toString();
	}
}
