package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OdooTableSchemaTest
{
    @Test
    void writesOneRowPerStoredFieldWithKeyAndReferences() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            JsonObject[] rows = columns(odoo.connection());
            assertEquals(List.of("id integer key=true req=false ro=true ref=null",
                                 "category_id string key=false req=false ro=false ref=null",
                                 "employee_count integer key=false req=false ro=false ref=null",
                                 "is_company boolean key=false req=false ro=false ref=null",
                                 "name string key=false req=true ro=false ref=null",
                                 "parent_id integer key=false req=false ro=false ref=[res_partner].id",
                                 "parent_id_label string key=null req=null ro=true ref=null",
                                 "ref string key=false req=false ro=false ref=null"), describe(rows));
            assertEquals("many2one", rows[5].getString("DataSourceDataType"));
            assertEquals("parent_id", rows[6].getString("internalcolumnname"));
        }
    }

    @Test
    void computedFieldsAndClientKeyOnlyWhenAsked() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            OdooConnection c = odoo.connection();
            c.setProperty("AllowComputedFields", "true");
            c.setProperty("ExpandReferences", "true");
            List<String> rows = describe(columns(c));
            assertEquals("id:multi string key=true req=null ro=true ref=null", rows.get(0));
            assertTrue(rows.contains("display_name string key=null req=false ro=true ref=null"));
            assertTrue(rows.contains("parent_id integer key=null req=false ro=false ref=null"));
        }
    }

    private static JsonObject[] columns(OdooConnection c) throws Exception
    {
        ResultFactory f = new ResultFactory(c);
        f.setRestriction("TableName", "res_partner");
        new OdooTableSchema().loadColumns(f);
        return f.getRows();
    }

    private static List<String> describe(JsonObject[] rows)
    {
        List<String> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(r.getString("ColumnName") + " " + r.getString("DataTypeName") + " key=" + r.getString("IsKey")
                    + " req=" + r.getString("IsRequired") + " ro=" + r.getString("IsReadOnly")
                    + " ref=" + r.getString("References"));
        }
        return out;
    }
}
