package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SearchRequestBuilderTest
{
    /** Puts a domain of one operator and two leaves with an int and a string value. */
    static void putDomain(JsonObject s, String op, String... leaves)
    {
        String[] paths = {"/array/data/value[0]/string", "/array/data/value[1]/array/data/value[0]/string",
                          "/array/data/value[1]/array/data/value[1]/string",
                          "/array/data/value[1]/array/data/value[2]/int",
                          "/array/data/value[2]/array/data/value[0]/string",
                          "/array/data/value[2]/array/data/value[1]/string",
                          "/array/data/value[2]/array/data/value[2]/string"};
        for (int i = 0; i < paths.length; i++) {
            s.put("querypaths#" + (i + 1), paths[i]);
            s.put("queryvalues#" + (i + 1), i == 0 ? op : leaves[i - 1]);
        }
    }

    @Test
    void searchesWithDomainLanguageAndFlags() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            JsonObject s = odoo.params("secret");
            s.put("language", "fr_FR");
            putDomain(s, "|", "employee_count", ">", "5", "name", "=ilike", "%a%");
            String[][] flags = {{"offset", "int", "1"}, {"limit", "int", "2"}, {"order", "string", "name"}};
            for (int i = 0; i < flags.length; i++) {
                s.put("flagnames#" + (i + 1), flags[i][0]);
                s.put("flagtypes#" + (i + 1), flags[i][1]);
                s.put("flagvalues#" + (i + 1), flags[i][2]);
            }
            JsonObject[] out = new ResultFactory().execute(
                new OdooXmlRpcCall(new SearchRequestBuilder("res.partner"), new TableRequest(), "/xmlrpc/2/object"), s);
            assertEquals("[2,4]", out[0].getString("json"));
        }
    }
}
