package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.security.NoSuchProviderException;

import org.junit.jupiter.api.Test;

class KeyHolderTest {

    @Test
    void keyFactoryAndFipsSwitch() throws Exception {
        assertEquals("RSA", KeyHolder.getKeyFactory("RSA", null).getAlgorithm());
        assertEquals("SunEC", KeyHolder.getKeyFactory("EC", "SunEC").getProvider().getName());
        GlobalSettings.fipsMode = true;
        try {
            // FIPS mode asks for the BCFIPS provider, which is not installed here
            NoSuchProviderException e = assertThrows(NoSuchProviderException.class,
                    () -> KeyHolder.getKeyFactory("RSA", "SunRsaSign"));
            assertEquals("no such provider: BCFIPS", e.getMessage());
        } finally {
            GlobalSettings.fipsMode = false;
        }
    }
}
