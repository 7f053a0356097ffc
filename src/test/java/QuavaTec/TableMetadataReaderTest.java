package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TableMetadataReaderTest
{
    @Test
    void listsWritableModelsAsTablesAndReadOnlyOnesAsViews() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            ResultFactory f = new ResultFactory(odoo.connection());
            new TableMetadataReader().readMetadata(f);
            JsonObject[] rows = f.getRows();
            assertEquals(List.of("res_partner TABLE true", "res_partner_category VIEW null"), describe(rows));
            assertTrue(odoo.calls("search_read").get(0).contains("[\"groups_id\"]"));
        }
    }

    @Test
    void newerServersUseGroupIdsAndUncheckedListsEveryModelAsTable() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn("18.2")) {
            ResultFactory f = new ResultFactory(odoo.connection());
            new TableMetadataReader().readMetadata(f);
            assertEquals(2, f.getRows().length);
            assertTrue(odoo.calls("search_read").get(0).contains("[\"group_ids\"]"));
            OdooConnection c = odoo.connection();
            c.setProperty("CheckPermissions", "false");
            f = new ResultFactory(c);
            new TableMetadataReader().readMetadata(f);
            assertEquals(List.of("res_partner TABLE null", "res_partner_category TABLE null", "ir_model TABLE null"),
                         describe(f.getRows()));
        }
    }

    private static List<String> describe(JsonObject[] rows)
    {
        List<String> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(r.getString("TableName") + " " + r.getString("TableType") + " " + r.getString("IsDeletable"));
        }
        return out;
    }
}
