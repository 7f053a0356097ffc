package QuavaTec;

/**
 * BlockCipherSpec
 * Cipher parameters with 128 to 256 bit keys in steps of 64, a 256 bit default key and 128 bit IV and tag sizes.
 */
public class BlockCipherSpec extends CipherSpec {
    
    /**
     * Instantiates a new block cipher spec.
     */
    public BlockCipherSpec() {
        keySizes = new SizeRange[] {
                new SizeRange(128, 256, 64)
        };
        blockSizes = new SizeRange[] {
                new SizeRange(128, 256, 64)
        };
        ivBits = 128;
        tagBits = 128;
        keyBits = 256;
        mode = 1;
        padding = 1;
    }

    @Override
    public void generateKey() throws CryptoException {
        setKey(RandomBytes.next(keyBits / 8));
        return;
    }

    @Override
    public void generateIv() throws CryptoException {
        setIv(RandomBytes.next(ivBits / 8));
    }

    @Override
    public CryptoTransform createEncryptor(byte[] iv, byte[] key) throws CryptoException {
        return new BlockEncryptor(iv, key, mode, padding, ivBits / 8, tagBits);
    }

    @Override
    public CryptoTransform createDecryptor(byte[] iv, byte[] key) throws CryptoException {
        return new BlockDecryptor(iv, key, mode, padding, ivBits / 8, tagBits);
    }
}
