package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.jupiter.api.Test;

class KeyContainerTest {

    static KeyPair pair(String alg) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance(alg);
        gen.initialize(1024);
        return gen.generateKeyPair();
    }

    static KeyContainer rsa(KeyPair pair) {
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) pair.getPrivate();
        KeyContainer c = new KeyContainer();
        c.keyType = 1;
        c.rsaParams.modulus = k.getModulus().toByteArray();
        c.rsaParams.publicExponent = k.getPublicExponent().toByteArray();
        c.rsaParams.privateExponent = k.getPrivateExponent().toByteArray();
        c.rsaParams.primeP = k.getPrimeP().toByteArray();
        c.rsaParams.primeQ = k.getPrimeQ().toByteArray();
        return c;
    }

    @Test
    void checksExportsCopiesAndComparesKeys() throws Exception {
        KeyPair pair = pair("RSA");
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) pair.getPrivate();
        KeyContainer key = rsa(pair);
        assertTrue(key.hasKeyMaterial());
        RsaKeyData priv = key.exportRsaPrivate();
        assertEquals(k.getPrimeExponentP(), new BigInteger(1, priv.primeExponentP));
        assertEquals(k.getPrimeExponentQ(), new BigInteger(1, priv.primeExponentQ));
        assertEquals(k.getCrtCoefficient(), new BigInteger(1, priv.crtCoefficient));
        KeyContainer pub = key.copy();
        assertFalse(pub.hasKeyMaterial());
        assertTrue(pub.sameKeyAs(rsa(pair).copy()));
        assertFalse(pub.sameKeyAs(rsa(pair("RSA")).copy()));

        pair = pair("DSA");
        DSAPrivateKey x = (DSAPrivateKey) pair.getPrivate();
        KeyContainer dsa = new KeyContainer();
        dsa.keyType = 2;
        dsa.dsaParams.prime = x.getParams().getP().toByteArray();
        dsa.dsaParams.subprime = x.getParams().getQ().toByteArray();
        dsa.dsaParams.base = x.getParams().getG().toByteArray();
        dsa.dsaParams.privateValue = x.getX().toByteArray();
        assertEquals(((DSAPublicKey) pair.getPublic()).getY(), new BigInteger(1, dsa.exportDsaPublic().publicValue));
        assertEquals(288, assertThrows(CryptoException.class, dsa::exportRsaPublic).getCode());
        dsa.dsaParams = new DsaKeyData(); // too little data
        assertEquals(288, assertThrows(CryptoException.class, dsa::exportDsaPrivate).getCode());

        key.setKeyName("signing");
        assertEquals("signing", key.getKeyName());
        assertEquals(0, key.getPublicKeyPemBody().length);
    }
}
