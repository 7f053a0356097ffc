package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OdooMetadataReaderTest
{
    @Test
    void initializeLogsInOncePerConnectionAndReadsOptions() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            OdooConnection c = odoo.connection();
            c.setProperty("LocalTime", "false");
            OdooMetadataReader r = new OdooMetadataReader();
            ResultFactory f = new ResultFactory(c);
            r.initialize(f);
            assertEquals("2", f.getSession().get("_usertoken"));
            assertFalse(r.useLocalTime);
            new OdooMetadataReader().initialize(new ResultFactory(c));
            assertEquals(1, odoo.calls("login").size());
            OdooConnection bad = odoo.connection();
            bad.setProperty("Password", "wrong");
            assertThrows(OdooClientException.class, () -> new OdooMetadataReader().initialize(new ResultFactory(bad)));
        }
    }

    @Test
    void addMemberValuesWritesTypedValuesAndManyToManyCommands() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            OdooConnection c = odoo.connection();
            c.setSetting("_usertoken", "2");
            OdooMetadataReader r = new OdooMetadataReader();
            r.initialize(new ResultFactory(c));
            FieldMetadata meta = new FieldMetadata(c.getMetadata(null, null, "res_partner"));
            r.addMemberValues(columns("name", "Acme", "employee_count", "50", "category_id", "3,4"), meta, true);
            assertEquals(List.of("/member[0]/name=name", "/member[0]/value/string=Acme", "/member[1]/name=employee_count",
                                 "/member[1]/value/int=50", "/member[2]/name=category_id"), updates(r.session).subList(0, 5));
            assertEquals("5 0 0 4 3 0 4 4 0", String.join(" ", updates(r.session).subList(5, 14)).replaceAll("/[^=]*=", ""));
            assertEquals("[Odoo] Invalid ID x in many2many column category_id", assertThrows(OdooClientException.class,
                () -> r.addMemberValues(columns("category_id", "3,x"), meta, false)).getMessage());
            JsonObject children = new JsonObject();
            children.put("ColumnName", "child_ids");
            children.put("DataSourceDataType", "one2many");
            assertThrows(OdooClientException.class, () -> r.addMemberValues(columns("child_ids", "1"),
                                                                            new FieldMetadata(new JsonObject[] {children}), false));
        }
    }

    private static ColumnList<ColumnItem> columns(String... namesAndValues)
    {
        ColumnList<ColumnItem> list = new ColumnList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            list.add(new ColumnItem(namesAndValues[i], namesAndValues[i + 1]));
        }
        return list;
    }

    private static List<String> updates(JsonObject session)
    {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= session.count("updatepaths"); i++) {
            out.add(session.get("updatepaths#" + i) + "=" + session.get("updatevalues#" + i));
        }
        return out;
    }
}
