package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SchemaNameResolverTest {

    private static String resolve(String defaultSchema, StatementKind kind, TableSource table) {
        return new SchemaNameResolver(new ConnectionConfig(defaultSchema, false))
                .withRequest(new StatementRequest(kind, table)).resolveName();
    }

    private static TableSource table(String schema, String name) {
        return new TableSource(QualifiedName.builder(null, schema, name).build());
    }

    @Test
    void resolvesTheSchemaOfARequest() throws Exception {
        assertEquals("main", resolve("main", StatementKind.OTHERS, table("x", "t")));
        assertEquals("x", resolve("main", StatementKind.DESCRIBE, table("x", "t")));
        assertEquals("main", resolve("main", StatementKind.DESCRIBE, new TableSource(new FunctionExpression("f", null))));
        assertEquals("y", resolve("main", StatementKind.SELECT,
                new SchemaTableSource(QualifiedName.builder(null, null, "t").build(), "y")));
        assertEquals("INFORMATION_SCHEMA", resolve("main", StatementKind.SELECT, table(null, "DUAL")));

        SelectStatement inner = new SelectStatement(new ColumnList<>());
        inner.getFromList().add(QualifiedName.builder("c", "s", "t").build());
        TableSource nested = new TableSource(QualifiedName.builder(null, null, "sub").query(inner).build());
        assertEquals("s", resolve("main", StatementKind.SELECT, nested));
        TableSource query = new TableSource(new SelectQuery<>(new ColumnList<>(), table("s", "t")), "q");
        assertEquals("t", TableWalker.walk(query, new TableVisitor() {
            public TableRef visit(TableRef t, TableKind k) { return t; }
            public boolean isMatch(TableRef t, TableKind k) { return true; }
            public boolean shouldDescend(TableRef t, TableKind k) { return true; }
        }).get(0).getTableName());

        assertEquals("main", resolve("main", StatementKind.SELECT, table(null, "t")));
        assertEquals("INFORMATION_SCHEMA", resolve(null, StatementKind.SELECT, table(null, "t")));
    }
}
