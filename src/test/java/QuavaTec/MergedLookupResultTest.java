package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

class MergedLookupResultTest
{
	static LookupResult result(Completeness completeness, Object... keysAndValues)
	{
		Hashtable<LookupKey, List<Object>> keyed = new Hashtable<LookupKey, List<Object>>();
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			keyed.put(new LookupKey(keysAndValues[i]), List.of(keysAndValues[i + 1]));
		}
		return new LookupResult()
		{
			public Completeness getCompleteness() { return completeness; }
			public List<Object> getEntries() { return null; }
			public Hashtable<LookupKey, List<Object>> getKeyedValues() { return keyed; }
			public Hashtable<Object, Object> getAttributes() { return new Hashtable<Object, Object>(); }
		};
	}

	@Test
	void mergesCompletenessAndValuesPerKey()
	{
		MergedLookupResult merged = new MergedLookupResult(result(Completeness.Partial, "k1", "a"),
			result(Completeness.Partial, "k1", "b", "k2", "c"), true, false);
		assertEquals(Completeness.Partial, merged.getCompleteness());
		assertEquals(List.of("a", "b"), merged.getKeyedValues().get(new LookupKey("k1")));
		assertEquals(List.of("c"), merged.getKeyedValues().get(new LookupKey("k2")));
		merged = new MergedLookupResult(result(Completeness.Partial, "k1", "a"), result(Completeness.Complete), true, false);
		assertEquals(Completeness.Partial, merged.getCompleteness());
		assertEquals(List.of("a"), merged.getKeyedValues().get(new LookupKey("k1")));
	}
}
