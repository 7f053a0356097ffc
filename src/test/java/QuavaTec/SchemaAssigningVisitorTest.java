package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SchemaAssigningVisitorTest {

    private static QualifiedName name(String catalog, String schema, String table) {
        return QualifiedName.builder(catalog, schema, table).build();
    }

    private static SelectStatement select(QualifiedName from, SqlExpression where) {
        SelectStatement select = new SelectStatement(from.getName(), new ColumnList<>());
        select.getSelectList().add(new ColumnReference(from, "id", null, 0, 0));
        select.getFromList().set(0, from);
        select.setWhere(where);
        return select;
    }

    private static void visit(int schemaType, Statement statement) throws Exception {
        new SchemaAssigningVisitor(null, schemaType).setSchemaName("sales")
                .visit(statement, null, FlowControl.forStatement(statement));
    }

    @Test
    void rewritesTableNamesBySchemaType() throws Exception {
        InsertStatement insert = new InsertStatement();
        insert.setName(name("c", "s", "t"));
        insert.setColumnNames(new ColumnList<>());
        insert.getColumnNames().add(name("s", "t", "x"));
        visit(1, insert);
        assertEquals("t", insert.getName().getFullName());
        assertEquals("x", insert.getColumnNames().get(0).getFullName());

        JoinClause join = new JoinClause("INNER", name(null, "s", "items"), null, null, 0);
        SelectStatement joined = select(QualifiedName.builder(null, null, "orders").join(join).build(),
                new ColumnReference(name(null, null, "orders"), "id", null, 0, 0));
        visit(3, joined);
        assertEquals("sales.orders.id", joined.getWhere().toString());
        QualifiedName from = (QualifiedName) joined.getFromList().get(0);
        assertEquals("sales.orders", from.getFullName());
        assertEquals("s.items", from.getJoin().getTable().getFullName());
        assertSame(from, joined.getName());

        QualifiedName orders = name("c", "s", "orders");
        SelectStatement filtered = select(orders, new BinaryExpression(new ColumnReference(orders, "id", null, 0, 0),
                "=", new ColumnReference(name("c", "s", "items"), "oid", null, 0, 0)));
        visit(1, filtered);
        assertEquals("orders.id = items.oid", filtered.getWhere().toString());
        assertEquals("orders.id", filtered.getSelectList().get(0).toString());

        SelectStatement moved = select(name("c", "s", "t"), null);
        visit(2, moved);
        assertEquals("c.t", moved.getName().getFullName());
        assertEquals("c", moved.getName().getSchema());
        assertEquals("c.t.id", moved.getSelectList().get(0).toString());

        SelectStatement plain = select(name(null, null, "t"), null);
        visit(4, plain);
        assertEquals("sales.t", plain.getName().getFullName());
    }
}
