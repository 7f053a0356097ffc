/*
 * BufferConfig whose bufferSize becomes 128.
 */
package QuavaTec;

class LargeBufferConfig extends BufferConfig
{
    public LargeBufferConfig()
    {
        super();
        // Assigned after super(), so it replaces any default that the base constructor sets.
        bufferSize = 128;
    }

}
