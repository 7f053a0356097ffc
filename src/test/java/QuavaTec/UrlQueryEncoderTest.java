package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UrlQueryEncoderTest
{
    @Test
    void encodesTheWholeUrlOrOnlyTheQuery() throws Exception
    {
        FunctionFormatter urlencode = new UrlQueryEncoder();
        assertEquals( "http%3A%2F%2Fh%2Fp%3Fq%3Da+b", urlencode.format( new String[] { "http://h/p?q=a b" }, new String[0] ) );
        assertEquals( "http://h/p?q=a+b&x=1%2F2&e",
                urlencode.format( new String[] { "http://h/p?q=a b&x=1/2&e=" }, new String[] { "false" } ) );
        assertEquals( "http://h/p", new UrlQueryEncoder().encodeQuery( "http://h/p", new String[] { "false" } ) );
    }
}
