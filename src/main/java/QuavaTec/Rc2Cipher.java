package QuavaTec;

class Rc2Cipher extends SequenceElement
{
    IntegerElement version = new IntegerElement();
    OctetStringElement iv = new OctetStringElement();

    public Rc2Cipher() {
        tag = 48;
    }

    // Maps the effective key size in bits to the encoded RC2 parameter version.
    public void setKeySize(int bits) throws CryptoException {
        switch (bits) {
            case 40: {
                version.value = 160;
                return;
            }
            case 64: {
                version.value = 120;
                return;
            }
            case 128: {
                version.value = 58;
                return;
            }
            default: {
                throw new CryptoException(223, "Unsupported key size for RC2.");
            }
        }
    }

    public int getKeySize() throws CryptoException {
        switch (version.value) {
            case 58: {
                return 128;
            }
            case 120: {
                return 64;
            }
            case 160: {
                return 40;
            }
            default: {
                throw new CryptoException(223, "Unsupported key size for RC2.");
            }
        }
    }

    @Override
    public void encodeFields(Asn1OutputStream output) throws CryptoException {
        final Asn1OutputStream encoded = new Asn1OutputStream();
        this.version.encode(encoded);
        this.iv.encode(encoded);
        encoded.wrapWithTag(this.tag);
        output.write(encoded.toByteArray());
    }

    @Override
    protected int decodeFields(byte[] array, int offset) {
        offset = this.version.decode(array, offset);
        if (!this.version.decoded) {
            return offset;
        }
        offset = this.iv.decode(array, offset);
        if (!this.iv.decoded) {
            return offset;
        }
        return this.finishDecode(array, offset);
    }
}
