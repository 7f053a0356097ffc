/*
 * Pairs a CryptoKey with its CryptoParams in one holder whose fields can't be reassigned, so both
 * travel together.
 */
package QuavaTec;

class KeyAndParams {
    private final CryptoKey key;
    private final CryptoParams params;

    public KeyAndParams(CryptoKey key, CryptoParams params) {
        this.key = key;

        this.params = params;
    }

    public CryptoKey getKey() {
        return key;
    }

    public CryptoParams getParams() {
        return params;
    }
}
