package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ElementRuleValidatorTest
{
	static List<Integer> codes = new ArrayList<Integer>();

	static int validate(int mode, Set<String> present, String... elements)
	{
		ElementRuleValidator rule = new ElementRuleValidator();
		rule.setMode(mode);
		for (String element : elements)
		{
			rule.addElement(element);
		}
		RowCounter counter = new RowCounter()
		{
			@Override
			public void onRow(int code, String msg, int index, String location, String segmentCode, String errorCode, String elementCode,
					int entityType, int begin, int end)
			{
				super.onRow(code, msg, index, location, segmentCode, errorCode, elementCode, entityType, begin, end);
				codes.add(code);
			}
		};
		rule.validate(present::contains, 1, "N1", 0, 0, 0, counter);
		return counter.getCount();
	}

	@Test
	void eachRuleReportsItsCodeWhenBroken()
	{
		codes.clear();
		assertEquals(1, validate(2, Set.of("01"), "01", "02"));
		assertEquals(1, validate(3, Set.of(), "01", "02"));
		assertEquals(1, validate(1, Set.of("01", "02"), "01", "02"));
		assertEquals(1, validate(5, Set.of("01", "02"), "01", "02", "03"));
		assertEquals(1, validate(6, Set.of("01"), "01", "02", "03"));
		assertEquals(1, validate(7, Set.of("01", "03"), "01", "02", "03"));
		assertEquals(1, validate(4, Set.of("01", "02"), "01", "02"));
		assertEquals(List.of(40, 41, 42, 43, 44, 45, 46), codes);
	}
}
