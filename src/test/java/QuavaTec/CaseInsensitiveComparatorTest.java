package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CaseInsensitiveComparatorTest
{
	@Test
	void sortsIgnoringCase()
	{
		List<String> names = new ArrayList<String>(List.of("b", "C", "A"));
		names.sort(new CaseInsensitiveComparator());
		assertEquals(List.of("A", "b", "C"), names);
	}
}
