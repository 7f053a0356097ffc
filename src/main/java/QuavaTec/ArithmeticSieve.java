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
    private int []  m_SieveIX = new int[3511];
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
        int s = 1;  // 'sentinel'. index -> array limit.
        int iz = 0;
        m_SieveIX[iz++] = 1;  // 'special' value: set to 1, not 0.
        for (int np = 3; np <= 32719 /** MaxSmallPrime. */; np += 2) {
            // trial division
            int i = 1;
            for ( ; i < s && np % m_SieveIX[i] != 0; i ++)
                ;
            if (i == s) {
                m_SieveIX[iz] = np;
                s = (54 < iz) ? 54 : iz;  // trial division needs only the first primes.
                ++iz;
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
        if (m_Ix == m_Sieve.length) {
            m_Start = m_Start.add(m_Step.multiply(BigInteger.valueOf(m_Sieve.length)));
            if (m_Start.compareTo(m_End) > 0) {

                return null;
            }
            m_Ix = 0;
            initSieve();
            return nextCandidate();

        }
        ++m_Ix;

        return m_Start.add(m_Step.multiply(BigInteger.valueOf((m_Ix - 1))));
    }
    
    void  initSieve()
         throws CryptoException {
        if (m_Step.equals(BigInteger.ZERO))
            throw new CryptoException("m_Step should not be ZERO.");


        int  size = (m_End.subtract(m_Start)).divide(m_Step).add(BigInteger.ONE)
        .min(BigInteger.valueOf(32768)).intValue();
        m_Sieve= new boolean[((size < 32768 /** MaxSieveSize. */) ?  size : 32768)];

        
        for (int j = 0; j < 3511 ; ++j) {

            BigInteger  ix = m_Step.modInverse(BigInteger.valueOf(m_SieveIX[j]));
            markMultiples(m_Sieve, m_SieveIX[j], m_Start, m_Step, ix.intValue());
        }
    }

    void  markMultiples(boolean []  sieve, int p, BigInteger  start,
                                BigInteger  step, int i) {
        if (i <= 0) return;

        int  n = ((p - start.mod(BigInteger.valueOf(p)).intValue()) * i % p);


        // If the sequence member at n is p itself, it is prime: start at the next multiple.
        if (((start.bitLength() + (32 - 1)) / 32) <= 1) {
            BigInteger  t1 = start.add(step.multiply(BigInteger.valueOf(n)));
            if (t1.intValue() == p) {
                n += p;
            }
        }

        while (n < m_Sieve.length) {
            sieve[n] = true;
            n += p;
        }

    }
}
