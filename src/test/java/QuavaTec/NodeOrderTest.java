package QuavaTec;

import static QuavaTec.SortedNodeListTest.contents;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class NodeOrderTest
{
	@Test
	void negativeKeysSortAfterTheHeadNode()
	{
		SortedNodeList list = new SortedNodeList();
		list.insertSorted(new ListNode(0, 1));
		list.insertSorted(new ListNode(-9, 2));
		list.insertSorted(new ListNode(-3, 3));
		assertEquals(List.of("-9/2", "-3/3", "0/1"), contents(list));
	}

	@Test
	void aClosedNodeIsListedAgain()
	{
		SortedNodeList list = new SortedNodeList();
		list.insertSorted(new ListNode(4, 1));
		ListNode closed = new ListNode(4, 1);
		closed.close();
		list.insertSorted(closed);
		assertEquals(2, list.getSize());
	}

	@Test
	void removingTheLastNodeEmptiesTheList()
	{
		SortedNodeList list = new SortedNodeList();
		list.insertSorted(new ListNode(1, 1));
		assertNull(list.removeByKey(list.firstNode(), 2));
		assertNotNull(list.pollFirst());
		assertNull(list.pollFirst());
		list.insertSorted(new ListNode(2, 2));
		assertEquals(List.of("2/2"), contents(list));
	}

	@Test
	void removingTheTailOfTheLinkedListMovesTheTail()
	{
		NodeList list = new NodeList();
		list.add("a");
		NodeList.Node b = list.add("b");
		list.remove(b);
		list.add("c");
		assertEquals(List.of("a", "c"), list.toVector());
	}
}
