package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class OrderedKeyMapTest
{
	@Test
	void ordersEntriesByCompareWith()
	{
		OrderedKeyMap<LookupRulesTest.Num, String> map =
			new OrderedKeyMap<LookupRulesTest.Num, String>(new ComparisonContext());
		map.put(new LookupRulesTest.Num(3), "three");
		map.put(new LookupRulesTest.Num(1), "one");
		map.put(new LookupRulesTest.Num(2), "two");
		assertEquals(List.of("one", "two", "three"), List.copyOf(map.values()));
		assertEquals(1, map.keyCollection().iterator().next().value);
	}
}
