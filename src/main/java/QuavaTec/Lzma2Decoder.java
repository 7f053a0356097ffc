/*
 * Decodes an LZMA2 stream from the bound input port to the bound output port. setProperties,
 * bindInput and bindOutput must all run before decode(), which reads the fields they set.
 */
package QuavaTec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.UnsupportedOptionsException;

/**
 * LZMA2 decoding coder.
 */
class Lzma2Decoder extends CoderBase
{
	private OutputStream output;
	private InputStream input;
	private byte[] properties;
	
    public Lzma2Decoder()
    {
    	super(0x21L);
	}
    
    @Override
    public void decode() throws ChecksumException
    {
    	try
    	{
    		// Decode properties.
    		if (properties.length != 1 || (properties[0] & 0xFF) > 0x25)
    		{
    			// Exactly one property byte with a value of at most 0x25 is accepted.
    			throw new UnsupportedOptionsException("Unsupported LZMA2 properties");
    		}
    		
    		// Initialize coder. 
    		int dictionarySize = (2 | (properties[0] & 1)) << ((properties[0] >>> 1) + 11);
    		// The low bit selects a base of 2 or 3 and the upper bits the shift. Byte 0 gives
    		// 2<<11 = 4096; byte 0x25 gives 3<<29 = 1610612736, which still fits in an int.
    		LZMA2InputStream lzmaInput = new LZMA2InputStream(input, dictionarySize); 
    		// Output is copied in 1 MiB chunks.
    		byte[] data = new byte[1 << 20];
    		
    		// Decode data and write to output.
    		while (true)
    		{
    			int size = lzmaInput.read(data, 0, data.length);
    			
    			// A zero or negative read count is treated as end of data.
    			if (size <= 0)
    			{
    				break;
    			}

    			output.write(data, 0, size);
    		}
    		
    		output.flush();
    	}
    	catch (IOException e)
    	{
    		// Any read or write failure, including bad options, surfaces as a ChecksumException.
    		throw new ChecksumException(e);
    	}
    }
    
    @Override
	public void setProperties(byte[] properties)
	{
		this.properties = properties;
	}

	@Override
	public void bindInput(int port, InputPort stream) throws ChecksumException
	{
		super.bindInput(port, stream);
		input = stream.getInputStream();
	}

	@Override
	public void bindOutput(int port, OutputPort stream) throws ChecksumException
	{
		super.bindOutput(port, stream);
		output = stream.getOutputStream();
	}
}
