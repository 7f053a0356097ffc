package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StatusCodeFilterTest
{
	@Test
	void acceptsACodeThatComesBeforeTheStatus()
	{
		assertTrue(StatusCodeFilter.isAcceptedCode(2, 8));
		assertFalse(StatusCodeFilter.isAcceptedCode(8, 2));
		assertFalse(StatusCodeFilter.isAcceptedCode(2, 2));
		assertFalse(StatusCodeFilter.isAcceptedCode(777, 778));
	}
}
