package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NestedQueryRewriterTest {

    private static LiteralExpression number(int n) {
        return new LiteralExpression(LiteralType.NUMBER, n);
    }

    private static SelectQuery<ValueExpression> query(Integer offset) {
        ColumnList<ValueExpression> columns = new ColumnList<>();
        columns.add(new SelectColumn(null, "a"));
        SelectQuery<ValueExpression> q = new SelectQuery<>(columns,
                new TableSource(QualifiedName.builder(null, null, "t").build()));
        q.setLimit(number(10));
        q.setOffset(offset == null ? null : number(offset));
        return q;
    }

    @Test
    void movesLimitAndOffsetToAnOuterQuery() throws Exception {
        SelectQuery<ValueExpression> q = query(5);
        ExecutionContext ctx = new ExecutionContext(q);
        assertEquals("SELECT * FROM (SELECT a FROM t OFFSET 5) NESTED_QUERY_mq1234567890 LIMIT 10",
                new NestedQueryRewriter(ctx).rewrite(null).toString());
        q.clone().getOrderBy().add(number(1));
        q.clone().getGroupBy().add(number(1));
        assertEquals("SELECT a FROM t LIMIT 10 OFFSET 5", q.toString());

        ctx.setOption(QueryOption.Offset, Boolean.TRUE);
        assertEquals("SELECT * FROM (SELECT a FROM t) NESTED_QUERY_mq1234567890 LIMIT 10 OFFSET 5",
                new NestedQueryRewriter(ctx).rewrite(null).toString());

        SelectQuery<ValueExpression> plain = query(null);
        ExecutionContext sampled = new ExecutionContext(plain);
        sampled.setStep(plain.getSource(), new ExtendedTableStep(true));
        List<Object> registered = new ArrayList<>();
        QueryVisitor visitor = new QueryVisitor() {
            @Override
            public void visit(QueryNode node) {
            }

            @Override
            public void register(Object source, Expression limit) {
                registered.add(source);
                registered.add(limit == null ? null : limit.getLiteral().getValue());
            }
        };
        new NestedQueryRewriter(sampled).rewrite(visitor);
        assertEquals(List.of(plain.getSource(), 10), registered);
        plain.setWhere(new Comparison(new ColumnRef("a", null), ComparisonOperator.EQUAL, number(1)));
        new NestedQueryRewriter(sampled).rewrite(visitor);
        assertEquals(2, registered.size());
        plain.setWhere(null);
        plain.setLimit(null);
        assertEquals("SELECT * FROM (SELECT a FROM t) NESTED_QUERY_mq1234567890",
                new NestedQueryRewriter(sampled).rewrite(visitor).toString());

        assertNull(new NestedQueryRewriter(new ExecutionContext(null)).rewrite(visitor));
    }
}
