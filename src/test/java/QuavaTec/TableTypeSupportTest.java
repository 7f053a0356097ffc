package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TableTypeSupportTest
{
	@Test
	void namesTheTableAndViewTypes()
	{
		TableTypeProvider types = new TableTypeSupport();
		assertArrayEquals(new String[] { "TABLE" }, types.getTableTypes());
		assertArrayEquals(new String[] { "VIEW" }, types.getViewTypes());
	}
}
