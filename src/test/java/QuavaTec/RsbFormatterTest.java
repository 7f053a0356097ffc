package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class RsbFormatterTest
{
	static DataNode item()
	{
		return new DataNode("item", null).add(new DataNode("name", "Ann")).add(new DataNode("name", "Bob"))
			.add(new DataNode("x:link", "feed1")).add(new DataNode("x:note", "a<b"));
	}

	static Vector<FormatterArgument> args(String... texts)
	{
		Vector<FormatterArgument> out = new Vector<FormatterArgument>();
		for (String text : texts)
		{
			out.add(new FormatterArgument(text));
		}
		return out;
	}

	@Test
	void formatsValuesNodesAndFeedsWithTheNamedFormatter() throws Exception
	{
		EvaluationContext ctx = new EvaluationContext();
		ctx.setFormatter("join", (FunctionFormatter)(values, params) -> String.join(params[0], values));
		RsbFormatter join = new RsbFormatter("join", args("+"), "[name | join(\"+\")]", null);
		assertEquals("Ann+Bob", join.evaluate(ctx, item(), false, "name", 2));
		assertEquals("Ann+Cy", join.formatValue(ctx, "Ann+Cy"));

		RsbFormatter plain = new RsbFormatter(null, "[name]");
		assertEquals("Ann", plain.evaluate(ctx, item(), false, "name", 2));
		assertEquals("Bob", plain.evaluate(ctx, item(), false, "name#2", 2));
		assertEquals("2", plain.evaluate(ctx, item(), false, "name#", 2));
		assertEquals("feed1", plain.evaluate(ctx, item(), false, "x:*", 2));
		assertEquals("a<b", plain.evaluate(ctx, item().getChild("x:note", false), false, "", 3));

		ctx.feedMap.put("feed1", new Vector<Object>(java.util.List.of(new DataNode("e", "1"), new DataNode("e", "2"))));
		assertEquals("<e>1</e><e>2</e>", plain.evaluate(ctx, item(), false, "x:link", 4));
	}
}
