package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XmlRpcValueWriterTest
{
    @Test
    void jsonBecomesXmlRpcValue()
    {
        String xml = new XmlRpcValueWriter("{\"a\":[1,2.5,\"x<y\"],\"b\":{\"c\":true,\"d\":null}}").getXml();
        assertEquals("<value><struct><member><name>a</name><value><array><data><value><int>1</int></value>"
                     + "<value><double>2.5</double></value><value><string>x&lt;y</string></value></data></array>"
                     + "</value></member><member><name>b</name><value><struct><member><name>c</name><value>"
                     + "<boolean>1</boolean></value></member><member><name>d</name><value><boolean>0</boolean>"
                     + "</value></member></struct></value></member></struct></value>", xml);
    }
}
