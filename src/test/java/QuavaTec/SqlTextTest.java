package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlTextTest {

    @Test
    void readsQuotedQualifiedNames() throws Exception {
        QualifiedName name = SqlParser.parseQualifiedName(new TokenStream("[my]]cat].\"s\"\"x\".`p`"));
        assertEquals("my]cat", name.getCatalog());
        assertEquals("s\"x", name.getSchema());
        assertEquals("p", name.getIdentifier());
        QualifiedName proc = ExecSpTableFunction.parseProcedure(new LiteralExpression(LiteralType.STRING, "s.p"));
        assertNull(proc.getCatalog());
        assertEquals("s.p", proc.getFullName());
        assertThrows(OdooClientException.class, () -> SqlParser.parseQualifiedName(new TokenStream("a.b.c.d")));
    }

    @Test
    void keepsQuotesAroundPlaceholders() {
        assertEquals("function 'p' of 2", ErrorBuilder.create(ErrorCategory.CORE, "function '{0}' of {1}", "p", 2)
                .getMessage());
    }

    @Test
    void rejectsBadColumnText() {
        DdlSqlGenerator dialect = new DdlSqlGenerator();
        assertThrows(OdooClientException.class, () -> dialect.parseColumn(new TokenStream("a DECIMAL(x)")));
        assertThrows(OdooClientException.class, () -> dialect.parseColumn(new TokenStream("a INT NOT 1")));
        assertEquals("a]b", dialect.escape("a]b", "", "]"));
    }
}
