package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class RegexScannerTest
{
	@Test
	void findsMatchesAndReplacesAll()
	{
		String src = "a1b22c";
		RegexScanner scanner = new RegexScanner(src, Pattern.compile("(\\d)(x)?").matcher(src));
		assertTrue(scanner.hasMatch());
		assertEquals("1", scanner.group(1));
		assertTrue(scanner.isGroupEmpty(2));
		assertTrue(scanner.find());
		assertTrue(scanner.find());
		assertFalse(scanner.find());
		assertEquals("c", scanner.remainder());
		assertEquals("a#b##c", scanner.replaceAll("#"));
	}
}
