package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class FieldsRequestTest
{
    private static final String FIELDS = "<?xml version='1.0'?>\n<methodResponse>\n<params>\n<param>\n"
        + "<value><struct>\n<member>\n<name>partner_id</name>\n<value><struct>\n"
        + "<member>\n<name>type</name>\n<value><string>many2one</string></value>\n</member>\n"
        + "<member>\n<name>required</name>\n<value><boolean>1</boolean></value>\n</member>\n"
        + "<member>\n<name>relation</name>\n<value><string>res.partner</string></value>\n</member>\n"
        + "<member>\n<name>selectable</name>\n<value><boolean>1</boolean></value>\n</member>\n"
        + "</struct></value>\n</member>\n<member>\n<name>props</name>\n<value><struct>\n"
        + "<member>\n<name>type</name>\n<value><string>properties_definition</string></value>\n</member>\n"
        + "<member>\n<name>store</name>\n<value><boolean>0</boolean></value>\n</member>\n"
        + "</struct></value>\n</member>\n</struct></value>\n</param>\n</params>\n</methodResponse>\n";

    @Test
    void fieldDefinitionsBecomeColumnRecords() throws Exception
    {
        ArrayList<JsonObject> recs = new ArrayList<>();
        ResultFactory f = new ResultFactory() {
            @Override
            public void addRow(JsonObject row)
            {
                recs.add(row);
            }
        };
        FieldsRequest req = new FieldsRequest("res.partner", false);
        req.prepare(f);
        XmlRpcResponseParser2 p = new XmlRpcResponseParser2(f, req,
            XmlRpcResponseParser2.ResponseKind.FIELDS_RESPONSE, false, req.getTypes());
        p.parse(FIELDS.toCharArray(), 0, FIELDS.length());
        p.rethrowError();
        assertEquals(2, recs.size());
        assertRecord(recs.get(0), "partner_id", "integer", "many2one", "true", null, "res.partner");
        assertRecord(recs.get(1), "props", "string", "json", null, "false", null);
    }

    private static void assertRecord(JsonObject r, String... expected)
    {
        String[] cols = {"field", "provider_type", "odoo_type", "required", "store", "relation"};
        for (int i = 0; i < cols.length; i++) {
            assertEquals(expected[i], r.getString(cols[i]), cols[i]);
        }
        assertEquals("res.partner", r.getString("model"));
    }
}
