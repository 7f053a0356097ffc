package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class KeccakDigestTest {

    @Test
    void sha3AndKeccak512() throws Exception {
        KeccakDigest sha3 = new KeccakDigest();
        for (int len : new int[] { 0, 3, 71, 72, 143, 200 }) {
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) i;
            }
            assertArrayEquals(MessageDigest.getInstance("SHA3-512").digest(data), sha3.computeHash(data), "length " + len);
        }
        KeccakDigest keccak = new KeccakDigest();
        keccak.setKeccakPadding(true);
        assertEquals("0eab42de4c3ceb9235fc91acffe746b29c29a8c366b7c60e4e67c466f36a4304"
                + "c00fa9caf9d87976ba469bcbe06713b435f091ef2769fb160cdab33d3670680e",
                HexFormat.of().formatHex(keccak.computeHash(new byte[0])));
    }
}
