package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProxySettingsTest {
    @Test
    void authorizationSchemesCloneAndBypassList() throws Exception {
        ProxySettings ps = new ProxySettings("proxy", 8080, "user", "pass", 0, false);
        assertEquals("Basic dXNlcjpwYXNz", ps.getAuthorization());
        assertEquals("", new ProxySettings("h", 80).getAuthorization());
        assertEquals("NTLM", ProxySettings.getAuthSchemeName(4));
        assertEquals(3, new ProxySettings().resolveAuthMethod(true));
        ps.setAuthMethod(1);
        ps.setAuthMethod(0);
        assertEquals("Basic dXNlcjpwYXNz", ps.getAuthorization());
        ps.setAuthMethod(3);
        assertEquals("", ps.getUsername());
        ProxySettings copy = (ProxySettings) ps.clone();
        assertNotSame(ps, copy);
        assertEquals("proxy", copy.getHost());

        String list = "*.example.com;10.*;8080;https://";
        assertTrue(ProxySettings.matchesProxyOverride(list, "www.example.com", 80, "http"));
        assertTrue(ProxySettings.matchesProxyOverride(list, "10.1.2.3", 80, "http"));
        assertTrue(ProxySettings.matchesProxyOverride(list, "other.org", 8080, "http"));
        assertTrue(ProxySettings.matchesProxyOverride(list, "other.org", 80, "https"));
        assertFalse(ProxySettings.matchesProxyOverride(list, "other.org", 80, "http"));
        assertTrue(ProxySettings.matchesProxyOverride("*.com", "mail.company.com", 80, "http"));
        assertFalse(ProxySettings.matchesProxyOverride("*.com", "example.org", 80, "http"));
        assertTrue(ProxySettings.matchesProxyOverride("192.168.*;db", "db", 80, "http"));

        if (!Platform.isOs("windows")) {
            assertFalse(ProxySettings.isRegistryProxyEnabled(true));
            assertEquals("", ProxySettings.getRegistryProxyServer(true));
            assertFalse(ProxySettings.isHostBypassedByRegistry("h", 80, "http"));
        }
    }
}
