package QuavaTec;

/**
 * One slot of a {@link ChunkBuffer}.
 */
class ChunkSlot {
}
