package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WildcardPathMatcherTest {
    private static WildcardPathMatcher matcher(String mode) throws Exception {
        ConnectionProperties cp = new ConnectionProperties();
        cp.setProperty("WildcardMode", mode);
        WildcardPathMatcher m = new WildcardPathMatcher(null, 0, cp);
        assertArrayEquals(new boolean[] { false, false }, m.parseDefinition("/sales/*=SalesDb;/HR/emp*=HrDb", "[x]"));
        return m;
    }

    @Test
    void aliasPathMapsThroughWildcardsWithDefaultFallback() throws Exception {
        WildcardPathMatcher both = matcher("0");
        assertEquals("SalesDb", both.lookup("/Sales/orders"));
        assertEquals("HrDb", both.lookup("/hr/employees"));
        assertEquals("fin", both.lookup("/fin/x"));
        assertNull(matcher("1").lookup("/fin/x"));
        assertEquals("sales", matcher("2").lookup("/sales/orders"));
        assertEquals("SalesDb", both.resolve("/sales/q"));
        assertTrue(both.isMatch("/sales/q", MappingResolver.CATALOG));
        assertEquals("/*/*", both.normalizeAlias(""));
        assertEquals(2, both.getCount());
        assertEquals("/HR/emp*=HrDb", both.getName(1));
    }
}
