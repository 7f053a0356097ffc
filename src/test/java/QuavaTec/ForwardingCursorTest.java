package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ForwardingCursorTest
{
	@Test
	void passesAtMostMaxcountRowsAndForwardsNavigation() throws Exception
	{
		ListCursor inner = new ListCursor(1, 2, 3, 4);
		ForwardingCursor cursor = new ForwardingCursor(inner, 2);
		assertTrue(cursor.next());
		assertTrue(cursor.next());
		assertFalse(cursor.next());
		assertEquals(2, cursor.getValue(0));
		assertTrue(cursor.seek(3));
		cursor.setMark(1);
		assertEquals(4, cursor.count());
		cursor.position();
		cursor.isEmpty();
		cursor.isAtEnd();
		assertEquals(List.of("seek 3", "mark 1", "count", "position", "isEmpty", "isAtEnd"), inner.calls);
		assertTrue(cursor.isOpen());
	}
}
