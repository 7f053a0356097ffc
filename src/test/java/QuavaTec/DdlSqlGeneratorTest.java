package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DdlSqlGeneratorTest {

    private final DdlSqlGenerator dialect = new DdlSqlGenerator();

    private static ColumnDefinition column(String name, String type, int precision, boolean key) {
        ColumnDefinition c = new ColumnDefinition();
        c.name = name;
        c.type = type;
        c.precision = precision;
        c.primaryKey = key;
        return c;
    }

    @Test
    void writesAndParsesColumnDefinitions() throws Exception {
        ColumnDefinition named = column("a\"b", "VARCHAR", 10, false);
        named.defaultValue = "'x'";
        assertEquals(" \"a\"\"b\" VARCHAR(10) DEFAULT 'x'", dialect.buildColumnDefinition(named));

        ColumnList<ColumnDefinition> columns = new ColumnList<>();
        columns.add(column("id", "INTEGER", 0, true));
        columns.add(column("k", "INTEGER", 0, true));
        columns.add(column("v", "INTEGER", 0, false));
        assertEquals("PRIMARY KEY(\"id\", \"k\")", dialect.buildPrimaryKey(columns));
        assertEquals(" ALTER COLUMN \"id\" SET DATA TYPE INTEGER NOT NULL",
                dialect.buildAlterColumn(new AlterColumnStatement(null, AlterAction.ALTER_COLUMN, columns)));

        ColumnList<Expression> args = new ColumnList<>();
        args.add(new SelectColumn(null, "price"));
        assertEquals("-(\"price\")", dialect.buildExpression(new FunctionExpression("NEGATE", args)));

        ColumnDefinition parsed = dialect.parseColumn(new TokenStream("\"price\" decimal(10,2) PRIMARY KEY NOT NULL"));
        assertEquals("price", parsed.name);
        assertEquals("DECIMAL", parsed.type);
        assertEquals(10, parsed.precision);
        assertEquals(2, parsed.scale);
        assertTrue(parsed.primaryKey);
        assertFalse(parsed.nullable);
    }
}
