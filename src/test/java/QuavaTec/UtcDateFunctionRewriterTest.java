package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UtcDateFunctionRewriterTest {

    @Test
    void rewritesUtcDateOnly() throws Exception {
        UtcDateFunctionRewriter rewriter = new UtcDateFunctionRewriter();
        FunctionExpression utcDate = new FunctionExpression("utc_date", new ColumnList<>());
        assertTrue(rewriter.isUtcDateCall(utcDate));
        assertEquals("FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd')", rewriter.rewriteUtcDate(utcDate).toString());
        assertEquals("dbo.FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd')",
                rewriter.rewriteUtcDate(new FunctionExpression("UTC_DATE", "dbo", null)).toString());

        FunctionExpression now = new FunctionExpression("NOW", new ColumnList<>());
        assertFalse(rewriter.isUtcDateCall(now));
        assertSame(now, rewriter.rewriteUtcDate(now));
    }
}
