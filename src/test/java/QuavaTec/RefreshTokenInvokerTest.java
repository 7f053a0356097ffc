package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class RefreshTokenInvokerTest {
    public static class Handler {
        public Map refreshToken(Map params) {
            if (!params.containsKey("refresh_token")) {
                throw new IllegalStateException("no refresh token");
            }
            return Map.of("access_token", "new-" + params.get("refresh_token"));
        }
    }

    @Test
    void refreshTokenIsCalledThroughReflectionAndWrapped() throws Exception {
        RefreshTokenInvoker inv = new RefreshTokenInvoker(new Handler());
        TokenResponse.Result r = inv.refreshToken(Map.of("refresh_token", "r1"));
        assertEquals("new-r1", ((TokenResponse.MapSuccess) r).getValues().get("access_token"));
        assertThrows(IllegalStateException.class, () -> inv.refreshToken(Map.of()));
    }
}
