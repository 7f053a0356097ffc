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

    static List<String> describe(JsonObject[] rows)
    {
        List<String> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(r.getString("TableName") + " " + r.getString("TableType") + " " + r.getString("IsDeletable"));
        }
        return out;
    }
}
