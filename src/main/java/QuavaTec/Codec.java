package QuavaTec;

import java.util.Base64;

/**
 * Base64 coding.
 */
final class Codec {

    private Codec() {
    }

    /**
     * Decodes Base64 text; line breaks and other characters outside the
     * Base64 alphabet are ignored.
     *
     * @param text the Base64 text
     * @return the bytes
     */
    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
