package QuavaTec;

/**
 * The memory pool the row buffers are taken from.
 */
class MemoryPool
{
}
