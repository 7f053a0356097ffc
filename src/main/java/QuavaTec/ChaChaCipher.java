/*
 * Configures a ChaCha cipher on SymmetricCipher: the constructor fixes 512-bit blocks, a 256-bit
 * default key and 20 rounds, and the create methods pass these settings with the given key and IV
 * to new encryptor or decryptor objects, so setters must run before those calls.
 */
package QuavaTec;

/**
 * Implementation of the ChaCha algorithm.
 *
 */
public class ChaChaCipher extends SymmetricCipher
{
    /**
     * The counter value that specifies the block number currently being processed.  The initial setting is zero.
     */
    protected long blockCounter = 0;
    private int rounds = 0;
    /**
     * Passed unchanged to the encryptor and decryptor; setInitialCounter accepts any int.
     */
    private int initialCounter = 1;

    /**
     * Constructs a new ChaChaCipher object.
     */
    public ChaChaCipher()
    {
        super();
        legalKeySizes = new SizeRange[]{ new SizeRange(128, 256, 128) };
        legalBlockSizes = new SizeRange[]{ new SizeRange(512, 512, 0) };
        feedbackSize = 512;
        blockSize = 512;
        keySize = 256;
        rounds = 20;
        padding = 1;
    }

    /**
     * The number of rounds: 8, 12, or 20.  Default: 20 rounds.
     */
    public void setRounds(int rounds) throws CryptoException
    {
        // Any other count throws and keeps the previous value, which is 20 by default.
        if (rounds != 8 && rounds != 12 && rounds != 20)
        {
            throw new CryptoException("The number of rounds must be 8, 12, or 20.");
        }
        this.rounds = rounds;
    }

    public void setInitialCounter(int initialCounter)
    {
        this.initialCounter = initialCounter;
    }

    @Override
    public void setIV(byte[] iv)
    {
        this.iv = iv.clone();
    }

    @Override
    public void generateKey() throws CryptoException
    {
        // With the default 256-bit key this requests 32 random bytes.
        setKey(RandomBytes.next(keySize / 8));
    }

    @Override
    public void generateIV() throws CryptoException
    {
        // blockSize is 512, so the generated IV is 64 bytes.
        setIV(RandomBytes.next(this.blockSize / 8));
    }

    @Override
    public CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException
    {
        return new ChaChaDecryptor(key, iv, this.mode, this.padding, this.blockCounter, this.rounds, this.initialCounter);
    }

    @Override
    public CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException
    {
        return new ChaChaEncryptor(key, iv, this.mode, this.padding, this.blockCounter, this.rounds, this.initialCounter);
    }
}
