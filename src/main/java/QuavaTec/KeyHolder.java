package QuavaTec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

abstract class KeyHolder
{
    protected PrivateKey privateKey;
    protected PublicKey publicKey;
    protected int keySize;
    
    public KeyHolder() {
        this.privateKey = null;
        this.publicKey = null;
        this.keySize = 0;
    }
    
    public PrivateKey getPrivateKey() {
        return this.privateKey;
    }
    
    public PublicKey getPublicKey() {
        return this.publicKey;
    }
    
    public int getKeySize() {
        return this.keySize;
    }
    
    public abstract int getBlockSize();
    
    protected static KeyFactory getKeyFactory(final String algorithm, String provider) throws Exception {
        if (GlobalSettings.fipsMode) {
            provider = "BCFIPS";
        }
        if (provider != null && provider.length() > 0) {
            return KeyFactory.getInstance(algorithm, provider);
        }
        return KeyFactory.getInstance(algorithm);
    }
}
