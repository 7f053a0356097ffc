package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class ThreadContextTest {
    @Test
    void contextBelongsToItsThread() throws Exception {
        SessionContext ctx = new SessionContext() {
        };
        ThreadContext.set(ctx);
        assertSame(ctx, ThreadContext.current());
        assertNull(CompletableFuture.supplyAsync(ThreadContext::current).get());
        ThreadContext.set(null);
    }
}
