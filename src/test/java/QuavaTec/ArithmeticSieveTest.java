package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ArithmeticSieveTest {

    @Test
    void nextCandidateSkipsSmallFactorsAndEnds() {
        ArithmeticSieve small = new ArithmeticSieve(BigInteger.valueOf(101), BigInteger.valueOf(131), BigInteger.TWO);
        StringBuilder got = new StringBuilder();
        for (BigInteger c = small.nextCandidate(); c != null; c = small.nextCandidate()) {
            got.append(c).append(' ');
        }
        assertEquals("101 103 107 109 113 127 131 ", got.toString());

        // Below the square of the largest sieving prime every survivor is prime; windows of 32768 members roll over.
        ArithmeticSieve big = new ArithmeticSieve(BigInteger.valueOf(1000001), BigInteger.valueOf(1200001), BigInteger.TWO);
        int count = 0;
        BigInteger c;
        while ((c = big.nextCandidate()) != null) {
            assertTrue(c.isProbablePrime(30), c.toString());
            count++;
        }
        assertEquals(14440, count);
        assertNull(big.nextCandidate());

        ArithmeticSieve wide = new ArithmeticSieve(BigInteger.valueOf(101), BigInteger.TWO.pow(33), BigInteger.TWO);
        wide.nextCandidate();
        assertEquals(BigInteger.valueOf(103), wide.nextCandidate());
    }
}
