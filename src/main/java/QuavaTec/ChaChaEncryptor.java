package QuavaTec;

import java.util.Arrays;

import org.bouncycastle.crypto.engines.ChaChaEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * XORs data with the ChaCha keystream (64-bit block counter, 64-bit nonce taken
 * from the start of the IV). Encrypting and decrypting are the same operation.
 */
public class ChaChaEncryptor implements CryptoTransform {

    private final ChaChaEngine engine;

    /**
     * Creates the transform.
     *
     * @param key the key, 128 or 256 bits
     * @param iv the IV; its first 8 bytes are the nonce
     * @param mode the cipher mode, unused by a stream cipher
     * @param padding the padding, unused by a stream cipher
     * @param blockCounter the block already processed, counted from the initial counter
     * @param rounds the number of rounds: 8, 12 or 20
     * @param initialCounter the counter of the first keystream block
     * @throws CryptoException if the key or IV is not legal
     */
    public ChaChaEncryptor(byte[] key, byte[] iv, int mode, int padding, long blockCounter, int rounds,
            int initialCounter) throws CryptoException {
        if (iv == null || iv.length < 8) {
            throw new CryptoException("The IV must be at least 8 bytes.");
        }
        try {
            engine = new ChaChaEngine(rounds);
            engine.init(true, new ParametersWithIV(new KeyParameter(key), Arrays.copyOf(iv, 8)));
            engine.seekTo((initialCounter + blockCounter) * 64);
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e);
        }
    }

    @Override
    public byte[] transform(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        engine.processBytes(data, offset, length, out, 0);
        return out;
    }
}
