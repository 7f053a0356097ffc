package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RandomSourceTest {

    @Test
    void fillsBuffersWithDifferentBytes() {
        byte[] a = new byte[32];
        byte[] b = new byte[32];
        RandomSource r = new RandomSource();
        r.nextBytes(a);
        r.nextBytes(b);
        assertFalse(Arrays.equals(a, b));
        assertFalse(Arrays.equals(a, new byte[32]));
    }
}
