package QuavaTec;

/**
 * Base of the buffer configurations; holds the buffer size.
 */
class BufferConfig
{
	protected int bufferSize;
}
