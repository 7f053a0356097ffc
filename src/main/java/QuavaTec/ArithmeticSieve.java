package QuavaTec;

import java.math.BigInteger;

/**
 * This class implements a sieve over the arithmetic sequence
 * start, start + step, start + 2 * step, ..., that sieves out members
 * divisible by a small prime.
 *
 */
public  class ArithmeticSieve {
    
    private BigInteger  m_Start;
    private BigInteger  m_End;
    private BigInteger  m_Step;
    private int  m_Ix;
    private int []  m_SmallPrimes = new int[3511];
    private boolean []  m_Sieve;

    /**
     * Create an ArithmeticSieve object.
     * @param start The first number in the sequence.
     * @param end The end number in the sequence.
     * @param step The step number in the sequence; must not be zero.
     * */
     public ArithmeticSieve(BigInteger start, BigInteger end, BigInteger step)
         throws CryptoException {

        m_Start = start;
        m_End = end;
        m_Step =  step;
        m_Ix = 0;
        
        initSmallPrimes();
        initSieve();

    }
    
    void initSmallPrimes() {
        // List of small primes.
        int limit = 1;  // 'sentinel'. index -> array limit.
        int count = 0;
        // Slot 0 holds 1, not a prime; its modular inverse is zero, so markMultiples skips it.
        m_SmallPrimes[count++] = 1;  // 'special' value: set to 1, not 0.
        for (int candidate = 3; candidate <= 32719 /** MaxSmallPrime. */; candidate += 2) {
            // trial division
            int i = 1;
            for ( ; i < limit && candidate % m_SmallPrimes[i] != 0; i ++)
                ;
            if (i == limit) {
                m_SmallPrimes[count] = candidate;
                // Trial division stops at the first 53 odd primes (up to 251), already past the
                // square root of 32719, about 181.
                limit = (54 < count) ? 54 : count;  // trial division needs only the first primes.
                ++count;
            }
            ;
        }       
    }

    public BigInteger  nextCandidate()
         throws CryptoException {

        for (int i = m_Ix; i < m_Sieve.length; ++i) {
            m_Ix = i + 1; // past the window when no unmarked member is left
            if (!m_Sieve[i]) {
                m_Ix = i;
                break;
            }
        }
        // Every member in the window is marked: slide the window forward by its full length and
        // sieve again.
        if (m_Ix == m_Sieve.length) {
            m_Start = m_Start.add(m_Step.multiply(BigInteger.valueOf(m_Sieve.length)));
            // Returns null once the next window would begin past end.
            if (m_Start.compareTo(m_End) > 0) {

                return null;
            }
            m_Ix = 0;
            initSieve();
            return nextCandidate();

        }
        // m_Ix moves past the returned member so the next call resumes after it.
        ++m_Ix;

        return m_Start.add(m_Step.multiply(BigInteger.valueOf((m_Ix - 1))));
    }
    
    void  initSieve()
         throws CryptoException {
        if (m_Step.equals(BigInteger.ZERO))
            throw new CryptoException("m_Step should not be ZERO.");


        // Number of members from start to end inclusive, capped at 32768; e.g. start 101, end 199,
        // step 2 gives 98 / 2 + 1 = 50.
        int  size = (m_End.subtract(m_Start)).divide(m_Step).add(BigInteger.ONE)
        .min(BigInteger.valueOf(32768)).intValue();
        m_Sieve= new boolean[((size < 32768 /** MaxSieveSize. */) ?  size : 32768)];

        
        for (int j = 0; j < 3511 ; ++j) {

            BigInteger  inverse = m_Step.modInverse(BigInteger.valueOf(m_SmallPrimes[j]));
            markMultiples(m_Sieve, m_SmallPrimes[j], m_Start, m_Step, inverse.intValue());
        }
    }

    void  markMultiples(boolean []  sieve, int p, BigInteger  start,
                                BigInteger  step, int inverse) {
        if (inverse <= 0) return;

        // Index of the first member divisible by p: n = -start * step^-1 mod p. E.g. p 3, start 7,
        // step 2: (3 - 1) * 2 % 3 = 1, member 9. The product stays below p squared, so it fits an
        // int.
        int  n = ((p - start.mod(BigInteger.valueOf(p)).intValue()) * inverse % p);


        // If the sequence member at n is p itself, it is prime: start at the next multiple.
        if (((start.bitLength() + (32 - 1)) / 32) <= 1) {
            BigInteger  member = start.add(step.multiply(BigInteger.valueOf(n)));
            if (member.intValue() == p) {
                n += p;
            }
        }

        while (n < m_Sieve.length) {
            sieve[n] = true;
            n += p;
        }

    }
}
