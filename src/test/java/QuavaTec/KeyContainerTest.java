package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.jupiter.api.Test;

class KeyContainerTest {

    static byte[] u(BigInteger v) {
        return v.toByteArray();
    }

    static KeyContainer rsa(RSAPrivateCrtKey k) {
        KeyContainer c = new KeyContainer();
        c.keyType = 1;
        c.rsaParams.modulus = u(k.getModulus());
        c.rsaParams.publicExponent = u(k.getPublicExponent());
        c.rsaParams.privateExponent = u(k.getPrivateExponent());
        c.rsaParams.primeP = u(k.getPrimeP());
        c.rsaParams.primeQ = u(k.getPrimeQ());
        return c;
    }

    @Test
    void checksExportsCopiesAndComparesKeys() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        RSAPrivateCrtKey k = (RSAPrivateCrtKey) gen.generateKeyPair().getPrivate();
        KeyContainer key = rsa(k);
        assertTrue(key.hasKeyMaterial());
        RsaKeyData priv = key.exportRsaPrivate();
        assertEquals(k.getPrimeExponentP(), new BigInteger(1, priv.primeExponentP));
        assertEquals(k.getPrimeExponentQ(), new BigInteger(1, priv.primeExponentQ));
        assertEquals(k.getCrtCoefficient(), new BigInteger(1, priv.crtCoefficient));
        assertNull(key.exportRsaPublic().privateExponent);

        KeyContainer pub = key.copy();
        assertFalse(pub.hasKeyMaterial());
        assertTrue(pub.sameKeyAs(rsa(k).copy()));
        assertFalse(pub.sameKeyAs(key));
        assertFalse(pub.sameKeyAs(rsa((RSAPrivateCrtKey) gen.generateKeyPair().getPrivate()).copy()));

        gen = KeyPairGenerator.getInstance("DSA");
        gen.initialize(1024);
        var pair = gen.generateKeyPair();
        DSAPrivateKey x = (DSAPrivateKey) pair.getPrivate();
        KeyContainer dsa = new KeyContainer();
        dsa.keyType = 2;
        dsa.dsaParams.prime = u(x.getParams().getP());
        dsa.dsaParams.subprime = u(x.getParams().getQ());
        dsa.dsaParams.base = u(x.getParams().getG());
        dsa.dsaParams.privateValue = u(x.getX());
        assertEquals(((DSAPublicKey) pair.getPublic()).getY(), new BigInteger(1, dsa.exportDsaPublic().publicValue));

        key.setKeyName("signing");
        assertEquals("signing", key.getKeyName());
        assertArrayEquals(new byte[0], key.getPublicKeyPemBody());
        key.setPublicKeyPemBody(new byte[] { 1 });
        assertArrayEquals(new byte[] { 1 }, key.getPublicKeyPemBody());
    }

    @Test
    void wrongTypeOrTooLittleDataFails() {
        KeyContainer key = new KeyContainer();
        key.keyType = 1;
        key.rsaParams.modulus = new byte[] { 1, 2, 3 };
        assertEquals(288, assertThrows(CryptoException.class, key::exportDsaPublic).getCode());
        assertEquals(288, assertThrows(CryptoException.class, key::exportRsaPrivate).getCode());
        key.keyType = 2;
        key.dsaParams.prime = new byte[] { 7 };
        assertEquals(280, assertThrows(CryptoException.class, key::exportDsaPublic).getCode());
        key.keyType = 4;
        assertEquals(288, assertThrows(CryptoException.class, key::exportEdDsaPublic).getCode());
    }
}
