package QuavaTec;

import static QuavaTec.ElementRuleValidatorTest.validate;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ElementRulesTest
{
	@Test
	void rulesThatHoldReportNothing()
	{
		assertEquals(0, validate(2, Set.of(), "01", "02"));
		assertEquals(0, validate(2, Set.of("01", "02"), "01", "02"));
		assertEquals(0, validate(3, Set.of("02"), "01", "02"));
		assertEquals(0, validate(1, Set.of("02"), "01", "02"));
		assertEquals(0, validate(5, Set.of("02"), "01", "02"));
		assertEquals(0, validate(6, Set.of("01", "03"), "01", "02", "03"));
		assertEquals(0, validate(7, Set.of("02", "03"), "01", "02", "03"));
		assertEquals(0, validate(4, Set.of("02"), "01", "02"));
	}

	@Test
	void theDefaultRuleIsPaired()
	{
		ElementRuleValidator rule = new ElementRuleValidator();
		rule.addElement("01");
		rule.addElement("02");
		RowCounter counter = new RowCounter();
		rule.validate(Set.of("02")::contains, 1, "N1", 0, 0, 0, counter);
		assertEquals(1, counter.getCount());
		assertEquals("01", rule.getFirstElement());
	}
}
