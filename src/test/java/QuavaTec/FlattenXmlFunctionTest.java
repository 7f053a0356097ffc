package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FlattenXmlFunctionTest
{
    private final FlattenXmlFunction function = new FlattenXmlFunction();

    @Test
    void givesTheTextThePathsSelect() throws Exception
    {
        String xml = "<a><b>1</b><b>2</b><c>x</c></a>";
        assertEquals( "1,2,x", function.execute( new String[] { xml, "/a/b", "/a/c" } ) );

        OdooClientException e = assertThrows( OdooClientException.class, () -> function.execute( new String[] { xml } ) );
        assertEquals( "You must set at least two parameters.", e.getMessage() );
    }

    @Test
    void refusesExternalEntities()
    {
        String xml = "<!DOCTYPE a [<!ENTITY e SYSTEM \"file:///etc/hostname\">]><a>&e;</a>";
        assertThrows( OdooClientException.class, () -> function.execute( new String[] { xml, "/a" } ) );
    }
}
