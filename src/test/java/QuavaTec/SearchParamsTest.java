package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SearchParamsTest
{
    /** Columns of the table t: a (integer), b (float), d (datetime), p (many2one), tags (many2many). */
    private static final ClientContext META = new ClientContext() {
        @Override
        public Object getMetadata(String catalog, String schema, String table)
        {
            List<JsonObject> rows = new ArrayList<>();
            String[][] cols = {{"a", "integer", "integer"}, {"b", "float", "float"}, {"d", "datetime", "datetime"},
                               {"p", "integer", "many2one"}, {"tags", "string", "many2many"}};
            for (String[] c : cols) {
                JsonObject r = new JsonObject();
                r.put("ColumnName", c[0]);
                r.put("internalcolumnname", c[0]);
                r.put("DataTypeName", c[1]);
                r.put("DataSourceDataType", c[2]);
                rows.add(r);
            }
            return rows.toArray(new JsonObject[0]);
        }

        @Override
        public String getProperty(String name)
        {
            return null;
        }
    };

    @Test
    void turnsWhereOrderLimitAndOffsetIntoDomainAndFlags() throws Exception
    {
        Expression where = new LogicalExpression(cmp("a", ComparisonOperator.EQUAL, 5), LogicalOperator.And,
            new NotExpression(new Comparison(lit(3), ComparisonOperator.SMALLER, col("b"))));
        ColumnList<SortColumn> order = new ColumnList<>();
        order.add(new SortColumn(col("a"), SortDirection.Desc));
        SearchParams p = init(where, order, 10, 5, -1);
        assertEquals(List.of("/array/data/value[0]/string=&", "/array/data/value[1]/array/data/value[0]/string=a",
                             "/array/data/value[1]/array/data/value[1]/string==",
                             "/array/data/value[1]/array/data/value[2]/int=5", "/array/data/value[2]/string=!",
                             "/array/data/value[3]/array/data/value[0]/string=b",
                             "/array/data/value[3]/array/data/value[1]/string=>",
                             "/array/data/value[3]/array/data/value[2]/double=3.0"), domain(p));
        JsonObject flags = new JsonObject();
        p.writeFlags(flags);
        assertEquals("offset=10 limit=5 order=a desc", flags.get("flagnames#1") + "=" + flags.get("flagvalues#1") + " "
            + flags.get("flagnames#2") + "=" + flags.get("flagvalues#2") + " " + flags.get("flagnames#3") + "="
            + flags.get("flagvalues#3"));
        assertFalse(init(null, null, 10, 5, 14).isValid());
    }

    @Test
    void mapsManyToOneLikeInAndLeavesOutWhatOdooCannotFilter() throws Exception
    {
        Expression in = new Comparison(col("a"), ComparisonOperator.IN, new ListExpression(lit(1), lit(2)));
        Expression or = new LogicalExpression(cmp("p", ComparisonOperator.NOT_EQUAL, 4), LogicalOperator.Or, in);
        assertEquals("| p.id != 4 a in 1 2", values(init(or, null, -1, 100, -1)));
        Expression withTags = new LogicalExpression(cmp("tags", ComparisonOperator.EQUAL, 1), LogicalOperator.Or, in);
        assertNull(init(withTags, null, -1, 100, -1).getDomain());
        Expression and = new LogicalExpression(cmp("tags", ComparisonOperator.EQUAL, 1), LogicalOperator.And,
                                               cmp("d", ComparisonOperator.EQUAL, "2024-01-02 03:04:05"));
        assertEquals("d like 2024-01-02 03:04:05", values(init(and, null, -1, 100, -1)));
    }

    @Test
    void convertsValuesToWhatOdooExpects() throws Exception
    {
        assertEquals(7, SearchParams.convertValue(new ValueHolder("7"), Types.INTEGER, false, null, null));
        assertEquals(0.3, SearchParams.convertValue(new ValueHolder(0.1 + 0.2), Types.DECIMAL, false, null, "Odoo Online"));
        assertEquals(true, SearchParams.convertValue(new ValueHolder("yes"), Types.BOOLEAN, false, null, null));
        assertEquals("2024-01-02 00:00:00", SearchParams.convertValue(new ValueHolder("02/01/2024"), Types.DATE, false,
                                                                       "dd/MM/yyyy", null));
        assertEquals("12", SearchParams.convertValue(new ValueHolder(12), Types.VARCHAR, false, null, null));
    }

    private static SearchParams init(Expression where, ColumnList<SortColumn> order, int offset, int limit, int token)
        throws Exception
    {
        SelectStatement select = new SelectStatement("t", new ColumnList<>());
        select.setLimit(lit(limit));
        SearchParams p = new SearchParams();
        p.init(new Query(select, where, order, offset < 0 ? null : lit(offset)), META, token, 1000, false, null);
        return p;
    }

    private static List<String> domain(SearchParams p) throws Exception
    {
        JsonObject s = new JsonObject();
        p.getDomain().apply(s);
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= s.count("querypaths"); i++) {
            out.add(s.get("querypaths#" + i) + "=" + s.get("queryvalues#" + i));
        }
        return out;
    }

    private static String values(SearchParams p) throws Exception
    {
        JsonObject s = new JsonObject();
        p.getDomain().apply(s);
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= s.count("queryvalues"); i++) {
            out.add(s.get("queryvalues#" + i));
        }
        return String.join(" ", out);
    }

    private static Expression cmp(String column, ComparisonOperator op, Object value)
    {
        return new Comparison(col(column), op, lit(value));
    }

    private static ColumnRef col(String name)
    {
        return new ColumnRef(name, null);
    }

    private static Expression lit(Object value)
    {
        return new LiteralExpression(value instanceof String ? LiteralType.STRING : LiteralType.NUMBER, value);
    }
}
