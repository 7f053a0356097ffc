package QuavaTec;

import java.util.function.Supplier;

import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * A block cipher primitive that encrypts or decrypts one block at a time.
 * The default one is Triple DES, with 64-bit blocks.
 */
public class BlockCipher {

    private final Supplier<org.bouncycastle.crypto.BlockCipher> engines;
    private org.bouncycastle.crypto.BlockCipher encryptor;
    private org.bouncycastle.crypto.BlockCipher decryptor;

    /**
     * Creates a Triple DES cipher.
     */
    public BlockCipher() {
        this(DESedeEngine::new);
    }

    /**
     * Creates a cipher on the given engines.
     *
     * @param engines makes a new engine
     */
    BlockCipher(Supplier<org.bouncycastle.crypto.BlockCipher> engines) {
        this.engines = engines;
    }

    /**
     * Sets the key.
     *
     * @param key the key
     * @throws CryptoException if the key is not legal for the cipher
     */
    public void setKey(byte[] key) throws CryptoException {
        try {
            encryptor = engines.get();
            encryptor.init(true, new KeyParameter(key));
            decryptor = engines.get();
            decryptor.init(false, new KeyParameter(key));
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Encrypts or decrypts one block.
     *
     * @param encrypt true to encrypt, false to decrypt
     * @param in the input
     * @param inOff the start of the input block
     * @param out the output
     * @param outOff the start of the output block
     * @throws CryptoException if no key is set
     */
    public void processBlock(boolean encrypt, byte[] in, int inOff, byte[] out, int outOff) throws CryptoException {
        if (encryptor == null) {
            throw new CryptoException("The cipher key is not set.");
        }
        (encrypt ? encryptor : decryptor).processBlock(in, inOff, out, outOff);
    }
}
