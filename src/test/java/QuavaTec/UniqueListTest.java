package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class UniqueListTest
{
	@Test
	void keepsTheFirstItemOfANameInAnyCase()
	{
		UniqueList<Integer> list = new UniqueList<Integer>();
		list.addIfAbsent("Key", 1);
		list.addIfAbsent("other", 2);
		list.addIfAbsent("KEY", 3);
		assertEquals(List.of(1, 2), list.getItems());
	}
}
