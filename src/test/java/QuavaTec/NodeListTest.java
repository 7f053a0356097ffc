package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class NodeListTest
{
	@Test
	void addsAndRemovesInPlace()
	{
		NodeList list = new NodeList();
		NodeList.Node a = list.add("a");
		NodeList.Node b = list.add("b");
		NodeList.Node c = list.add("c");
		list.insertBefore(a, "z");
		list.insertAfter(b, "y");
		assertEquals(List.of("z", "a", "b", "y", "c"), list.toVector());
		assertEquals("b", list.remove(b));
		list.removeUntil(a);
		assertEquals(List.of("a", "y", "c"), list.toVector());
		list.removeRange(list.getHead().next, c);
		assertEquals(List.of("a"), list.toVector());
		assertSame(a, list.getTail());
	}
}
