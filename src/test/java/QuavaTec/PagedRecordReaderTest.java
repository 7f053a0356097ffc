package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PagedRecordReaderTest
{
    private String token;

    @Test
    void readsPageByPageWithSearchRead() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            Expression like = new Comparison(new ColumnRef("name", null), ComparisonOperator.LIKE,
                                             new LiteralExpression(LiteralType.STRING, "A%"));
            ColumnList<SortColumn> order = new ColumnList<>();
            order.add(new SortColumn(new ColumnRef("name", null), SortDirection.Desc));
            ResultFactory f = context(odoo, 2, query(like, order, 3, new FieldColumn("id"), new FieldColumn("name")));
            new PagedRecordReader().process(f);
            assertEquals("1|1", token);
            String call = partnerCall(odoo, "search_read");
            assertTrue(call.contains("[[\"name\", \"=ilike\", \"A%\"]]"), call);
            assertTrue(call.contains("\"offset\": 0, \"limit\": 2, \"order\": \"name desc\""), call);
            assertEquals(List.of("anna smith", "Alice Brown"), names(f));
            next(f);
            assertEquals(List.of("anna smith", "Alice Brown", "Acme, Inc."), names(f));
            assertEquals("2|2", token);
            token = null;
            next(f);
            assertNull(token);
            assertEquals(3, f.getRows().length);
        }
    }

    @Test
    void countsWithTheWhereReadsPinnedIdsAndSearchesIdsOnly() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            Expression company = new Comparison(new ColumnRef("is_company", null), ComparisonOperator.EQUAL,
                                                new LiteralExpression(LiteralType.STRING, "true"));
            ResultFactory count = context(odoo, 100, query(company, null, -1,
                                                     new FunctionColumn("COUNT", "n", new WildcardExpression())));
            new PagedRecordReader().process(count);
            assertEquals("2", count.getRows()[0].getString("n"));
            Expression ids = new Comparison(new ColumnRef("id", null), ComparisonOperator.IN,
                new ListExpression(new LiteralExpression(LiteralType.NUMBER, 2), new LiteralExpression(LiteralType.NUMBER, 4)));
            ResultFactory read = context(odoo, 100, query(ids, null, -1, new FieldColumn("name")));
            new PagedRecordReader().process(read);
            assertEquals(List.of("Alice Brown", "anna smith"), names(read));
            assertTrue(partnerCall(odoo, "read").contains("[[2, 4]]"));
            Expression pinned = new Comparison(new ColumnRef("id", null), ComparisonOperator.IN,
                new ListExpression(new LiteralExpression(LiteralType.NUMBER, 1), new LiteralExpression(LiteralType.NUMBER, 2)));
            ResultFactory both = context(odoo, 100, query(new LogicalExpression(pinned, LogicalOperator.And, company),
                                                          null, -1, new FieldColumn("name")));
            new PagedRecordReader().process(both);
            assertEquals(List.of("Acme, Inc."), names(both));
            ResultFactory children = context(odoo, 100, query(new Comparison(new ColumnRef("parent_id", null),
                ComparisonOperator.EQUAL, new LiteralExpression(LiteralType.NUMBER, 1)), null, -1, new FieldColumn("name")));
            new PagedRecordReader().process(children);
            assertEquals(List.of("Alice Brown", "Carl"), names(children));
            ResultFactory search = context(odoo, 100, query(null, null, -1, new FieldColumn("id")));
            new PagedRecordReader().process(search);
            assertEquals("5", search.getRows()[4].getString("id"));
            partnerCall(odoo, "search");
        }
    }

    private static String partnerCall(OdooStandIn odoo, String method) throws Exception
    {
        return odoo.calls(method).stream().filter(c -> c.contains("res.partner")).findFirst().get();
    }

    private ResultFactory context(OdooStandIn odoo, int pageSize, Query q)
    {
        OdooConnection c = odoo.connection();
        c.setProperty("PageSize", Integer.toString(pageSize));
        ResultFactory f = new ResultFactory(c);
        f.setAttribute("query", q);
        f.setAttribute("pageprovider", (PageProvider)t -> token = t);
        return f;
    }

    private void next(ResultFactory f) throws Exception
    {
        f.getSession().put("rows@next", token);
        new PagedRecordReader().process(f);
    }

    private static Query query(Expression where, ColumnList<SortColumn> order, int limit, SelectItem... columns)
    {
        ColumnList<SelectItem> list = new ColumnList<>();
        list.addAll(List.of(columns));
        SelectStatement select = new SelectStatement("res_partner", list);
        select.setLimit(limit < 0 ? null : new LiteralExpression(LiteralType.NUMBER, limit));
        return new Query(select, where, order, null);
    }

    private static List<String> names(ResultFactory f)
    {
        List<String> out = new ArrayList<>();
        for (JsonObject r : f.getRows()) {
            out.add(r.getString("name"));
        }
        return out;
    }
}
