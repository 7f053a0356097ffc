/*
 * Builds the IV and 256-bit key for an encryption setting. When disabled, both stay null. When
 * enabled, a fresh 32-byte IV is drawn and the key comes from the decoded key spec. Without a key
 * spec, the key comes from KeyDecryptor, and it stays null if that decryption fails.
 */
package QuavaTec;

public class EncryptionKeySpec implements Releasable {
    public final byte[] iv;
    public final byte[] key;
    public final boolean enabled;

    /**
     * Shared disabled spec. createDefault yields null instead of throwing if construction fails.
     */
    public static final EncryptionKeySpec DEFAULT_INSTANCE = createDefault();

    private static EncryptionKeySpec createDefault() {
        try {
            return new EncryptionKeySpec(null, false);
        } catch (Exception ex) {
            return null;
        }
    }

    public EncryptionKeySpec(String keySpec, boolean enabled) throws Exception {
        this.enabled = enabled;
        if (!this.enabled) {
            iv = null;
            key = null;

            return;
        }

        // A new IV is drawn for every enabled instance, before the key is resolved.
        iv = RandomBytes.next(32);

        byte[] secMaskKey = null;
        if (!ConfigUtils.isNullOrEmpty(keySpec)) {
            secMaskKey = ConfigUtils.decodeKey(keySpec);
        }

        if (secMaskKey == null) {
            // No key given: fall back to the built-in key.
            byte[] saltBuffer = new byte[] { 0, 0, 0, 0, 0, 0, 0 };
            byte[] saltKey = null;

            try {
                saltKey = KeyDecryptor.decrypt(ConfigUtils.toKeyBytes(saltBuffer), "AFQezsApofTvOp4UlY6+rmvLg6pN15a86jOrhqaly/KqMRfVsG9X5tunq0uPofjU");
            }
            catch (Exception ex) {
            }

            key = saltKey;
        }

        else if (secMaskKey.length == 32) {
            // Exactly 32 bytes is used as given. Anything shorter than 32 throws below; for
            // example, a 16-byte key reports 128 bits against the required 256.
            key = secMaskKey;
        } else if (secMaskKey.length > 32) {
            // Longer keys are cut to their first 32 bytes, so a 40-byte key drops its last 8.
            key = new byte[32];
            System.arraycopy(secMaskKey, 0, key, 0, Math.min(secMaskKey.length, 32));
        } else
            throw ErrorBuilder.create(ErrorCategory.CORE,
                    "The encryption key length is invalid. The provided key must be {0} bits, but the actual length is {1} bits.",
                    256, secMaskKey.length * 8);
    }

    @Override
    public void release() throws Exception {
    }
}
