package QuavaTec;

class Rc2Cipher extends SequenceElement
{
    IntegerElement parameters = new IntegerElement();
    OctetStringElement engine = new OctetStringElement();

    public Rc2Cipher() {
        tag = 48;
    }

    // Maps the effective key size in bits to the encoded RC2 parameter version.
    public void setKeySize(int bits) throws CryptoException {
        switch (bits) {
            case 40: {
                parameters.value = 160;
                return;
            }
            case 64: {
                parameters.value = 120;
                return;
            }
            case 128: {
                parameters.value = 58;
                return;
            }
            default: {
                throw new CryptoException(223, "Unsupported key size for RC2.");
            }
        }
    }

    public int getKeySize() throws CryptoException {
        switch (parameters.value) {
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
    public void initKey(Asn1OutputStream output) throws CryptoException {
        final Asn1OutputStream encoded = new Asn1OutputStream();
        this.parameters.encode(encoded);
        this.engine.encode(encoded);
        encoded.wrapWithTag(this.tag);
        output.write(encoded.toByteArray());
    }

    @Override
    protected int processBlock(byte[] array, int offset) {
        offset = this.parameters.decode(array, offset);
        if (!this.parameters.decoded) {
            return offset;
        }
        offset = this.engine.decode(array, offset);
        if (!this.engine.decoded) {
            return offset;
        }
        return this.finishDecode(array, offset);
    }
}
