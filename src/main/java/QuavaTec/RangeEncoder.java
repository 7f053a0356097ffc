/*
 * Range-codes bits into an OutputStream: low and range describe the current interval, while cache
 * and cacheSize hold bytes that a later carry may still change. Callers set a stream, call reset,
 * encode with encodeBit or encodeDirectBits, then call flushLow and flushStream. The static
 * probPrices table estimates bit costs without encoding anything.
 */
package QuavaTec;

import java.io.IOException;
import java.io.OutputStream;

public class RangeEncoder {
	OutputStream stream;
	long low;
	int range;
	int cacheSize;
	int cache;
	long flushedBytes;

	private static final int[] probPrices = new int[512];

	public void setStream(OutputStream stream) {
		this.stream = stream;
	}

	public void releaseStream() {
		stream = null;
	}

	public void reset() {
		flushedBytes = 0;
		low = 0;
		// -1 is the all-ones 32-bit range, the full interval.
		range = -1;
		cacheSize = 1;
		cache = 0;
	}

	public void flushLow() throws IOException {
		for (int i = 0; i < 5; i++)
			shiftLow();
	}

	public void flushStream() throws IOException {
		stream.flush();
	}

	public void shiftLow() throws IOException {
		int LowHi = (int) (low >>> 32);
		// A carry into bit 32, or a top byte below 0xFF, settles the pending bytes; a 0xFF top
		// byte is deferred instead by growing cacheSize.
		if (LowHi != 0 || low < 0xFF000000L) {
			flushedBytes += cacheSize;
			int temp = cache;
			do {
				// write keeps only the low 8 bits, so with a carry each pending 0xFF goes out as
				// 0x00.
				stream.write(temp + LowHi);
				temp = 0xFF;
			} while (--cacheSize != 0);
			cache = (int) low >>> 24;
		}
		cacheSize++;
		low = (low & 0x00FFFFFFL) << 8;
	}

	public void encodeDirectBits(int value, int numTotalBits) throws IOException {
		for (int i = numTotalBits - 1; i >= 0; i--) {
			range >>>= 1;
			if (((value >>> i) & 1) == 1)
				low += range;
			if ((range & ~0xFFFFFF) == 0) {
				range <<= 8;
				shiftLow();
			}
		}
	}

	public long getPendingSize() {
		return cacheSize + flushedBytes + 4L;
	}

	public static void initProbs(short[] probs) {
		for (int i = 0; i < probs.length; i++)
			probs[i] = 1024;
	}

	public void encodeBit(short[] probs, int index, int symbol) throws IOException {
		short prob = probs[index];
		// Probabilities use an 11-bit scale where 1024 is one half; for example, prob 1024 becomes
		// 1056 after a 0 and 992 after a 1.
		int newBound = (range >>> 11) * prob;
		if (symbol == 0) {
			range = newBound;
			probs[index] = (short) (prob + ((2048 - prob) >>> 5));
		} else {
			low += (newBound & 0xFFFFFFFFL);
			range -= newBound;
			probs[index] = (short) (prob - (prob >>> 5));
		}
		if ((range & ~0xFFFFFF) == 0) {
			range <<= 8;
			shiftLow();
		}
	}

	public static int getPriceMatch(int symbol, int matchByte) {
		return probPrices[((((symbol - matchByte) ^ -matchByte) & 0x7FF) >>> 2)];
	}

	public static int getPriceZero(int prob) {
		return probPrices[prob >>> 2];
	}

	public static int getPriceOne(int prob) {
		return probPrices[(2048 - prob) >>> 2];
	}
	
	// price table indexed by probability >>> 2
	static{
		int kNumBits = 9;
		// Fills entries 1 to 511 with prices in 1/64-bit units; for example, index 256
		// (probability one half) gets 64 and index 1 gets 576, while index 0 stays 0.
		for (int i = kNumBits - 1; i >= 0; i--) {
			int start = 1 << (kNumBits - i - 1);
			int end = 1 << (kNumBits - i);
			for (int j = start; j < end; j++)
				probPrices[j] = (i << 6) +
						(((end - j) << 6) >>> (kNumBits - i - 1));
		}
	}

}
