/*
 * Holds working state for processing in blocks: a pending byte array, a 64-byte block, two
 * counters and slots created up front.
 */
package QuavaTec;

class ChunkBuffer {
    public byte[] pending = null;
    /** 64-byte block */
    public byte[] block = new byte[64];
    public int position = 0;
    public int length = 0;
    public ChunkSlot[] slots;

    public ChunkBuffer(int size) {
        super();
        // Every slot is filled at construction, so no slot in slots is ever null.
        slots = new ChunkSlot[size];
        for (int i = 0; i < size; i++) {
            slots[i] = new ChunkSlot();
        }
    }

}
