/*
 * Forwards each CryptoCipher call to one CryptoEngine, which setConfig replaces with a freshly
 * initialised engine.
 */
package QuavaTec;

/**
 * This class represents a cryptographic session. It is not thread safe.
 */
public class CryptoSession
    implements CryptoCipher
{
    public CryptoSession()
    {
    }

    @Override
    public void setConfig(CipherConfig config) throws CryptoException
    {
        // A new engine replaces the old one, so its state is dropped; the config is stored only if
        // init does not throw.
        cipher = new CryptoEngine();
        cipher.init(config);
        cipherConfig = config;
    }

    @Override
    public CipherConfig getConfig()
    {
        return cipherConfig;
    }

    @Override
    public void reset()
    {
        cipher.reset();
    }

    @Override
    public byte[] encrypt(byte[] data, String algo, int keylen) throws CryptoException
    {
        // The key length stays set on the engine for later calls.
        cipher.setKeyLength(keylen);
        return cipher.encrypt(data, algo);
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, String alg) throws CryptoException
    {
        // The engine takes the signature first, so arguments are reordered.
        return cipher.verify(signature, alg, data);
    }

    private CryptoEngine cipher =
        new CryptoEngine();

    private CipherConfig cipherConfig =
        new CipherConfig();
}
