package QuavaTec;

import static QuavaTec.RsbFormatterTest.args;
import static QuavaTec.RsbFormatterTest.item;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FormatterErrorsTest
{
	@Test
	void anUnknownFormatterFailsNamingItAndItsArguments() throws Exception
	{
		RsbFormatter bad = new RsbFormatter("bad", args("p1", "p2"), " [name | bad] ", new FormatContext("t.rsb", 4));
		FormatException e = assertThrows(FormatException.class,
			() -> bad.evaluate(new EvaluationContext(), item(), false, "name", 2));
		assertEquals("rsb:format", e.getCode());
		assertTrue(e.getMessage().startsWith("Formatter [ name | bad(\"p1\", \"p2\") ] failed in the evaluation of [name | bad]"));
		assertTrue(e.getMessage().endsWith("(at t.rsb:4)"));
	}

	@Test
	void aMissingValueOrBadReferenceFails() throws Exception
	{
		RsbFormatter plain = new RsbFormatter(null, "[x]");
		EvaluationContext ctx = new EvaluationContext();
		assertThrows(FormatException.class, () -> plain.evaluate(ctx, item(), false, "missing", 2));
		assertThrows(FormatException.class, () -> plain.evaluate(ctx, item(), false, "name#3", 2));
		assertThrows(FormatException.class, () -> plain.evaluate(ctx, item(), false, "name#.x", 2));
		assertThrows(FormatException.class, () -> plain.evaluate(ctx, item(), false, "a b", 2));
		assertThrows(FormatException.class, () -> plain.evaluate(ctx, item(), false, "name", 4));
	}

	@Test
	void valuesAreFoundUpwards() throws Exception
	{
		DataNode child = new DataNode("child", null);
		item().add(child);
		assertEquals("Bob", new RsbFormatter(null, "[name#2]").evaluate(new EvaluationContext(), child, true, "name#2", 2));
	}

	@Test
	void aStaticFunctionThatCannotBeFoundFailsNamingIt() throws Exception
	{
		RsbFormatter call = new RsbFormatter("upper", args("x"), "[upper(\"x\")]", null);
		FormatException e = assertThrows(FormatException.class,
			() -> call.callStaticFunction(new EvaluationContext(), null, "upper"));
		assertTrue(e.getMessage().startsWith("Static function [ rssbus.rsbops.RSBFunctions.upper(\"x\") ] failed"));
		e = assertThrows(FormatException.class, () -> call.callStaticFunction(new EvaluationContext(), "RSSBus.RsbOps", "upper"));
		assertTrue(e.getMessage().startsWith("Static function [ rssbus.rsbops.RSBFunctions.upper(\"x\") ] failed"));
	}

	@Test
	void aNamelessFormatterIsRefused()
	{
		assertThrows(FormatException.class, () -> new RsbFormatter("", null, "[x]", null));
	}
}
