package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CursorBoundsTest
{
	@Test
	void absoluteIsRefusedAtOrPastTheBound() throws Exception
	{
		BoundedCursor cursor = new BoundedCursor(new ListCursor(1, 2, 3, 4), 3);
		assertFalse(cursor.absolute(3));
		assertTrue(cursor.absolute(2));
		assertEquals(3, cursor.getValue(0));
		assertFalse(cursor.next());
	}

	@Test
	void previousFreesASlot() throws Exception
	{
		BoundedCursor cursor = new BoundedCursor(new ListCursor(1, 2, 3), 2);
		cursor.next();
		cursor.next();
		assertTrue(cursor.previous());
		assertTrue(cursor.next());
		assertFalse(cursor.next());
	}

	@Test
	void aNegativeBoundLetsNoRowPass() throws Exception
	{
		assertFalse(new BoundedCursor(new ListCursor(1), -1).next());
	}

	@Test
	void resetStartsTheIntersectionAfresh() throws Exception
	{
		RecordSetBuffer buffer = new RecordSetBuffer(null, new LicenseInfo(), null, null, null, false, new MemoryPool());
		buffer.resetWith(new ListCursor(5, 6));
		assertNull(buffer.fetchNext(new ListCursor(7), null));
		buffer.resetWith(new ListCursor(7, 8));
		assertEquals(new RowEntry(new Object[] { 7 }), buffer.fetchNext(new ListCursor(7), null));
	}
}
