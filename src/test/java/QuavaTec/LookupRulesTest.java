package QuavaTec;

import static QuavaTec.MergedLookupResultTest.result;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class LookupRulesTest
{
	@Test
	void aMissingSideIsPartialOnlyWhenPartialIsSupported()
	{
		assertEquals(Completeness.Partial,
			new MergedLookupResult(result(Completeness.None), result(Completeness.Complete), true, false).getCompleteness());
		assertEquals(Completeness.None,
			new MergedLookupResult(result(Completeness.None), result(Completeness.Complete), false, false).getCompleteness());
	}

	@Test
	void noneResultWinsAndCompleteResultsKeepNoValues()
	{
		assertEquals(Completeness.None,
			new MergedLookupResult(result(Completeness.Complete), result(Completeness.Complete), true, true).getCompleteness());
		MergedLookupResult complete = new MergedLookupResult(result(Completeness.Complete, "k", "a"),
			result(Completeness.Complete, "k", "b"), true, false);
		assertEquals(Completeness.Complete, complete.getCompleteness());
		assertTrue(complete.getKeyedValues().isEmpty());
	}

	@Test
	void orderedKeyMapPutsTheNullKeyFirst()
	{
		OrderedKeyMap<Num, String> map = new OrderedKeyMap<Num, String>(new ComparisonContext());
		map.put(null, "none");
		map.put(new Num(-1), "minus");
		assertEquals(List.of("none", "minus"), List.copyOf(map.values()));
	}

	static class Num implements SortKey
	{
		final int value;

		Num(int value)
		{
			this.value = value;
		}

		public int compareWith(SortKey other, ComparisonContext context)
		{
			return other == null ? 1 : Integer.compare(value, ((Num)other).value);
		}
	}
}
