package QuavaTec;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * Container for public/private key data and attributes 
 *
 */
class KeyContainer {
    /**
     * Key type
     */
    public int keyType;
    
    /**
     * RSA key parameters
     */
    public RsaKeyData rsaParams = new RsaKeyData(); 
    
    /**
     * DSA key parameters
     */
    public DsaKeyData dsaParams = new DsaKeyData(); 
    
    /**
     * ECDSA key parameters
     */
    public EcKeyData ecParams = new EcKeyData();
    
    /**
     * EdDSA key parameters
     */
    public EcKeyData edParams = new EcKeyData(); 
    
    /**
     * Key attributes
     */
    public Hashtable attributes = new Hashtable();
    
    /**
     * Create a new (empty) key container 
     */
    public KeyContainer() {
        reset();
    }
    
    /**
     * Check if the container has enough data to construct a key.
     * 
     * @return True or false
     */
    public boolean hasKeyMaterial() {
        switch (keyType) {
        case 1: // RSA
            return rsaParams.modulus != null 
                    && rsaParams.modulus.length > 0
                    && (rsaParams.privateExponent != null && rsaParams.privateExponent.length > 0
                         || rsaParams.primeP != null && rsaParams.primeP.length > 0
                            && rsaParams.primeQ != null && rsaParams.primeQ.length > 0
                            && rsaParams.primeExponentP != null && rsaParams.primeExponentP.length > 0 
                            && rsaParams.primeExponentQ != null && rsaParams.primeExponentQ.length > 0);
        case 2: // DSA
            return dsaParams.prime != null
                    && dsaParams.prime.length > 0
                    && dsaParams.subprime != null
                    && dsaParams.subprime.length > 0
                    && dsaParams.base != null
                    && dsaParams.base.length > 0
                    && dsaParams.privateValue != null
                    && dsaParams.privateValue.length > 0;
        case 3: // ECDSA
            return ecParams.privateValue != null && ecParams.privateValue.length > 0;
        case 4: // EdDSA
            return edParams.privateKey != null && edParams.privateKey.length > 0;
        default:
            return false;
        }
    }

    /**
     * Check if this is an RSA key.
     * 
     * @return True or false
     */
    public boolean isRsa() {
        return keyType == 1;
    }
    
    /**
     * Check if this is a DSA key.
     * 
     * @return True or false
     */
    public boolean isDsa() {
        return keyType == 2;
    }
    
    /**
     * Check if this is an ECDSA key.
     * 
     * @return True or false
     */
    public boolean isEcdsa() {
        return keyType == 3;
    }
    
    /**
     * Check if this is an EdDSA key.
     * 
     * @return True or false
     */
    public boolean isEdDsa() {
        return keyType == 4;
    }
    
    /**
     * Get the public RSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public RsaKeyData exportRsaPublic() {
        if (keyType == 1) {
            RsaKeyData retval = new RsaKeyData();
            retval.publicExponent = rsaParams.publicExponent;
            retval.modulus = rsaParams.modulus;
            return retval;
        }
        
        throw new CryptoException(
                288,
                "Cannot export RSA parameters from a non-RSA key store.");
    }
    
    /**
     * Get the private RSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public RsaKeyData exportRsaPrivate() {
        if (keyType == 1) {
            if (!hasKeyMaterial()) {
                throw new CryptoException(
                        288,
                        "Cannot export RSA private parameters.");
            }
            RsaKeyData retval = new RsaKeyData();
            retval.publicExponent = rsaParams.publicExponent;
            retval.modulus = rsaParams.modulus;
            retval.primeP = rsaParams.primeP;
            retval.primeQ = rsaParams.primeQ;
            retval.primeExponentP = rsaParams.primeExponentP;
            retval.primeExponentQ = rsaParams.primeExponentQ;
            retval.crtCoefficient = rsaParams.crtCoefficient;
            retval.privateExponent = rsaParams.privateExponent;
            // Try to complete the key data
            retval = completeRsaKey(retval);
            return retval;
        }
        
        throw new CryptoException(
                288,
                "Cannot export RSA parameters from a non-RSA key store.");
    }

    /**
     * Get the public DSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public DsaKeyData exportDsaPublic() {
        if (keyType == 2) {
            DsaKeyData retval = new DsaKeyData();
            retval.prime = dsaParams.prime;
            retval.subprime = dsaParams.subprime;
            retval.base = dsaParams.base;
            if (dsaParams.publicValue == null) {
                if (dsaParams.privateValue == null) {
                    throw new CryptoException(
                            280,
                            "DSA key data contained no public or private values.");
                }
                // Try to complete the key
                dsaParams = completeDsaKey(dsaParams);
            }
            retval.publicValue = dsaParams.publicValue;
            return retval;
        }
        
        throw new CryptoException(
                288,
                "Cannot export DSA parameters from a non-DSA key store.");
    }
    
    /**
     * Get the private DSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public DsaKeyData exportDsaPrivate() {
        if (keyType == 2) {
            if (hasKeyMaterial()) {
                DsaKeyData retval = new DsaKeyData();
                dsaParams = completeDsaKey(dsaParams);
                retval.prime = dsaParams.prime;
                retval.subprime = dsaParams.subprime;
                retval.base = dsaParams.base;
                retval.publicValue = dsaParams.publicValue;
                retval.privateValue = dsaParams.privateValue;
                
                return retval;
            }
            throw new CryptoException(
                    288,
                    "Cannot export DSA private parameters.");
        }
        
        throw new CryptoException(
                288,
                "Cannot export DSA parameters from a non-DSA key store.");
    }

    /**
     * Get the public ECDSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public EcKeyData exportEcdsaPublic() {
        if (keyType == 3) {
            EcKeyData retval = new EcKeyData();
            retval.curve = ecParams.curve;
            retval.curveId = ecParams.curveId;
            retval.publicX = ecParams.publicX;
            retval.publicY = ecParams.publicY;
            return retval;
        }
        
        throw new CryptoException(
                288,
                "Cannot export ECDSA parameters from a non-ECDSA key store.");
    }
    
    /**
     * Get the private ECDSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public EcKeyData exportEcdsaPrivate() {
        if (keyType == 3) {
            if (hasKeyMaterial()) {
                EcKeyData retval = new EcKeyData();
                retval.curve = ecParams.curve;
                retval.curveId = ecParams.curveId;
                retval.publicX = ecParams.publicX;
                retval.publicY = ecParams.publicY;
                retval.privateValue = ecParams.privateValue;
                return retval;
            }        
            throw new CryptoException(
                    288,
                    "Cannot export ECDSA private parameters.");
        }
        
        throw new CryptoException(
                288,
                "Cannot export ECDSA parameters from a non-ECDSA key store.");
    }

    /**
     * Get the public EdDSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public EcKeyData exportEdDsaPublic() {
        if (keyType == 4) {
            if (edParams.hasPublicKey()) {
                EcKeyData retval = new EcKeyData();
                retval.curve = edParams.curve;
                retval.curveId = edParams.curveId;
                retval.publicKey = edParams.publicKey;
                return retval;
            }
            throw new CryptoException(
                    288,
                    "Cannot export EdDSA public parameters.");
        }
        
        throw new CryptoException(
                288,
                "Cannot export EdDSA parameters from a non-EdDSA key store.");
    }
    
    /**
     * Get the private EdDSA key data or throw an exception if we don't have one.
     * 
     * @return The key data
     */
    public EcKeyData exportEdDsaPrivate() {
        if (keyType == 4) {
            if (edParams.hasPrivateKey()) {
                EcKeyData retval = new EcKeyData();
                retval.curve = edParams.curve;
                retval.curveId = edParams.curveId;
                retval.publicKey = edParams.publicKey;
                retval.privateKey = edParams.privateKey;
                return retval;
            }        
            throw new CryptoException(
                    288,
                    "Cannot export EdDSA private parameters.");
        }
        
        throw new CryptoException(
                288,
                "Cannot export EdDSA parameters from a non-EdDSA key store.");
    }

    /**
     * Copy the public key contents into a new container.
     * 
     * @return A new key container with a copy of the public key contents.
     *        Attributes are not copied.
     */
    public KeyContainer copy() {
        KeyContainer retval = new KeyContainer();
        retval.keyType = keyType;
        if (isRsa()) {
            retval.rsaParams = exportRsaPublic(); 
        } else if (isDsa()) {
            retval.dsaParams = exportDsaPublic(); 
        } else if (isEcdsa()) {
            retval.ecParams = exportEcdsaPublic(); 
        } else if (isEdDsa()) {
            retval.edParams = exportEdDsaPublic(); 
        }
        
        return retval;
    }

    /**
     * Compare the key data with another key.
     * 
     * @param other The key to compare with
     * @return True if the keys match
     */
    public boolean sameKeyAs(KeyContainer other) {
        if (isRsa() && other.isRsa()) {
            return bytesEqual(rsaParams.publicExponent, other.rsaParams.publicExponent)
                && bytesEqual(rsaParams.modulus, other.rsaParams.modulus)
                && bytesEqual(rsaParams.primeP, other.rsaParams.primeP)
                && bytesEqual(rsaParams.primeQ, other.rsaParams.primeQ)
                && bytesEqual(rsaParams.primeExponentP, other.rsaParams.primeExponentP)
                && bytesEqual(rsaParams.primeExponentQ, other.rsaParams.primeExponentQ)
                && bytesEqual(rsaParams.crtCoefficient, other.rsaParams.crtCoefficient)
                && bytesEqual(rsaParams.privateExponent, other.rsaParams.privateExponent);
        } else if (isDsa() && other.isDsa()) {
            return bytesEqual(dsaParams.prime, other.dsaParams.prime)
                && bytesEqual(dsaParams.subprime, other.dsaParams.subprime)
                && bytesEqual(dsaParams.base, other.dsaParams.base)
                && bytesEqual(dsaParams.publicValue, other.dsaParams.publicValue)
                && bytesEqual(dsaParams.cofactor, other.dsaParams.cofactor)
                && bytesEqual(dsaParams.privateValue, other.dsaParams.privateValue)
                && bytesEqual(dsaParams.seed, other.dsaParams.seed)
                && dsaParams.counter == other.dsaParams.counter;
        } else if (isEcdsa() && other.isEcdsa()) {
            return ecParams.curve == other.ecParams.curve
                    && bytesEqual(ecParams.publicX, other.ecParams.publicX)
                    && bytesEqual(ecParams.publicY, other.ecParams.publicY)
                    && bytesEqual(ecParams.privateValue, other.ecParams.privateValue);
        } else if (isEdDsa() && other.isEdDsa()) {
            return edParams.curve == other.edParams.curve
                    && bytesEqual(edParams.publicKey, other.edParams.publicKey)
                    && bytesEqual(edParams.privateKey, other.edParams.privateKey);
        }

        return false;
    }

    /**
     * Empty the key container.
     */
    public void reset() {
        keyType = 0;
        rsaParams = new RsaKeyData();
        dsaParams = new DsaKeyData();
        ecParams = new EcKeyData();
        edParams = new EcKeyData();
        attributes.clear();
    }
    
    /**
     * Try and derive any missing properties in the RSA key data. If there 
     * isn't enough data then an exception is thrown.
     * 
     * @param params The key data
     * @return The supplied key with any missing fields populated
     */
    private RsaKeyData completeRsaKey(RsaKeyData params) {
        // Must have modulus
        if (params.modulus == null) {
            throw new CryptoException(
                    280,
                    "RSA key data contained no modulus.");
        }

        // Must have at least one of public and private key components
        if (params.publicExponent == null && params.privateExponent == null) {
            throw new CryptoException(280,
                    "RSA key data contained no public or private values.");
        }

        try {
            if (params.privateExponent != null 
                    && params.publicExponent != null 
                    && params.primeP != null 
                    && params.primeQ != null) {
                BigInteger d = new BigInteger(1, params.privateExponent);
                BigInteger p = new BigInteger(1, params.primeP);
                BigInteger q = new BigInteger(1, params.primeQ);

                // Work out the CRT components
                if (params.primeExponentP == null) {
                    params.primeExponentP = d.mod(p.subtract(BigInteger.ONE)).toByteArray();
                }
                if (params.primeExponentQ == null) {
                    params.primeExponentQ = d.mod(q.subtract(BigInteger.ONE)).toByteArray();
                }
                if (params.crtCoefficient == null) {
                    params.crtCoefficient = q.modInverse(p).toByteArray();
                }
            }
        } catch (Exception e) {
            throw new CryptoException(
                    280,
                    "Could not validate RSA key data.");            
        }

        return params;
    }

    /**
     * Try and derive any missing properties in the DSA key data.
     * 
     * @param params The key data
     * @return The supplied key with any missing fields populated
     */
    private DsaKeyData completeDsaKey(DsaKeyData params) {
        // Must have the domain params
        if (dsaParams.prime == null || dsaParams.subprime == null || params.base == null) {
            throw new CryptoException(
                    280,
                    "DSA key data is missing one or more parameters.");
        }

        // Must have at least one of public and private key components
        if (params.publicValue == null && params.privateValue == null) {
            throw new CryptoException(
                    280,
                    "DSA key data contained no public or private values.");
        }

        // Try to populate the missing parts
        if (params.publicValue == null) {
            BigInteger g = new BigInteger(1, params.base);
            BigInteger p = new BigInteger(1, params.prime);
            BigInteger x = new BigInteger(1, params.privateValue);

            // Calculate the public key
            BigInteger y = g.modPow(x, p);
            params.publicValue = y.toByteArray();        
        }

        return params;
    }
    
    /**
     * Get the key name.
     * 
     * @return The key name
     */
    public String getKeyName() {
        if (!attributes.containsKey("__KEY_NAME__")) {
            return "";
        }
        return (String) KeyStoreUtil.get(attributes, "__KEY_NAME__");
    }
    
    /**
     * Set the key name.
     * 
     * @param name The new key name
     */
    public void setKeyName(String name) {
        KeyStoreUtil.put(attributes, "__KEY_NAME__", name);
    }
    
    /**
     * Set the public key PEM file body (if we have one).
     * 
     * @param data The bytes for the key body
     */
    public void setPublicKeyPemBody(byte[] data) {
        KeyStoreUtil.put(
                attributes,
                "__PUBLIC_KEY_PEM_BODY__",
                data);
    }
    
    /**
     * Get the public key PEM file body (if we have one).
     * 
     * @return The byte data, or the default value if no PEM file body was set.
     */
    public byte[] getPublicKeyPemBody() {
        if (!KeyStoreUtil.contains(
                attributes, 
                "__PUBLIC_KEY_PEM_BODY__")) {
            return Constants.EMPTY_BYTES;
        }
        return (byte[]) KeyStoreUtil.get(
                attributes,
                "__PUBLIC_KEY_PEM_BODY__");
    }
    
    private boolean bytesEqual(byte[] a, byte[] b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return ByteArrays.areEqual(a, b);
    }
}
