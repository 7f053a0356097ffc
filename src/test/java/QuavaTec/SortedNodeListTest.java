package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortedNodeListTest
{
	static List<String> contents(SortedNodeList list)
	{
		List<String> out = new ArrayList<String>();
		for (ListNode n = list.firstNode(); n != null; n = n.next)
		{
			out.add(n.key() + "/" + n.id());
		}
		return out;
	}

	@Test
	void keepsKeyOrderSkipsRepeatsRemovesByKeyAndPollsFirst()
	{
		SortedNodeList list = new SortedNodeList();
		list.insertSorted(new ListNode(5, 1));
		list.insertSorted(new ListNode(3, 2));
		list.insertSorted(new ListNode(7, 3));
		list.insertSorted(new ListNode(5, 4));
		list.insertSorted(new ListNode(5, 1));
		assertEquals(List.of("3/2", "5/1", "5/4", "7/3"), contents(list));
		assertEquals(4, list.getSize());
		assertEquals(1, list.removeByKey(list.firstNode(), 5).id());
		assertEquals(2, list.pollFirst().id());
		assertEquals(List.of("5/4", "7/3"), contents(list));
	}
}
