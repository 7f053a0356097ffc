/*
 * Encrypts or decrypts buffered data with a block cipher keyed at construction, handing each
 * buffer to the inherited block mode.
 */
package QuavaTec;

class BlockCipherStream extends BlockCipherProcessor
{
    private BlockCipher cipher = new BlockCipher();
    
    BlockCipherStream(byte[] key, byte[] iv, int mode, int bufsize)
    {
        super(iv, 8, 8, mode, bufsize, 8);
        
        cipher.setKey(key);
        
        // Set only after setKey, so a constructed stream is already marked keyed, ready and
        // IV-initialised.
        keyInitialized = true;
        cipherReady = true;
        ivInitialized = true;
    }
    
    @Override
    protected void process() throws Exception
    {
        blockMode.process(buffer, cipher);
    }
}
