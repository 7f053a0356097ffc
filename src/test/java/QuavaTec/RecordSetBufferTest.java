package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RecordSetBufferTest
{
	private static RowEntry row(int v)
	{
		return new RowEntry(new Object[] { v });
	}

	@Test
	void returnsTheRowsOfTheFirstInputFoundInTheSecond() throws Exception
	{
		RecordSetBuffer buffer = new RecordSetBuffer(null, new LicenseInfo(), null, null, null, false, new MemoryPool());
		buffer.resetWith(new ListCursor(1, 2, 3));
		ListCursor right = new ListCursor(4, 3, 2);
		assertEquals(row(2), buffer.fetchNext(right, null));
		assertEquals(row(3), buffer.fetchNext(right, null));
		assertNull(buffer.fetchNext(right, null));
	}
}
