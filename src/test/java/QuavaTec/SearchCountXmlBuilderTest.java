package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SearchCountXmlBuilderTest
{
    @Test
    void countsTheRecordsOfTheDomain() throws Exception
    {
        try (OdooStandIn odoo = new OdooStandIn()) {
            JsonObject s = odoo.params("secret");
            s.put("language", "fr_FR");
            SearchRequestBuilderTest.putDomain(s, "|", "employee_count", ">", "5", "ref", "=", "C5");
            XmlRpcResponseParser count = new XmlRpcResponseParser("no count");
            new ResultFactory().send(
                new OdooXmlRpcCall(new SearchCountXmlBuilder("res.partner"), count, "/xmlrpc/2/object"), s);
            assertEquals("3", count.getValue());
        }
    }
}
