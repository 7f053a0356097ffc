package QuavaTec;

public class FileRecord extends BaseRecord {

    /** FileRecord zero argument constructor
      */
	public FileRecord() {
		super();
		setRecordType(11);
		format = 98;
		modificationDate = RecordUtils.now();
	}
	
    public int getFormat() {
    	ensureLoaded();
    	return format;
    }
    
    /** SetFormat is used to set the data format of the file data.
     * 
     *  @param format The file data format to set.
     */
    public void setFormat(int format) {
    	if (this.format != format) {
    		this.format = format;
    		markModified();
    	}
    }
    
    /** getFilename returns the file name
	 *
     * @return  Returns the file name in the record
     */
    public String getFilename() {
    	ensureLoaded();
    	return filename.getString();
    }
    
    /** SetFilename is used to set the file name of the file
     * 
     * param  filename The filename to set
     */
    
    public void setFilename(String filename) {
    	// An empty name is always stored and marks the record modified, even when it equals the
    	// current name; other names only when they differ.
    	if (CoreUtils.isEmpty(filename) 
    			|| !this.filename.equalsString(filename)) {
    		this.filename.setString(filename);
    		markModified();
    	}
    }
    
    /** getModificationDate returns the file modification date/time
     * 
     * @return modifcationDate
     * */
    public long getModificationDate() {
    	ensureLoaded();
    	return modificationDate;
    }
    
    /** getData returns the data of the file.
     * 
     * 	@returns File data
     */
    public byte[] getData() {
    	ensureLoaded();
    	return data.getBytes();
    }

    /** getDataLength returns the length of the file data.
     * 
     *  @return fileDataLength
     */
    public int getDataLength() {
    	ensureLoaded();
    	return data.length();
    }
    
    /** AppendData appends data the data to the buffer
     * 
     * @param  data The data that will be appended
     * 
     * @param  dataLength The number of bytes to append from the array data.
     */
    public void appendData(byte[] data, int dataLength) {
    	this.data.append(data, dataLength);
    	markModified();
    }
    /**
     * @see BaseRecord
     */
    @Override
    public int getMinimumLength() {
    	// computeLength reads header[1], so at least two header bytes are needed.
    	return 2;
    }
    /**
     * Computes the record length from its header.
     */
    public int computeLength(byte[] header) {
    	// Byte 1 holds the body length; & 0xFF reads it unsigned and the 4-byte header is added,
    	// so 0x20 gives 36 and the range is 4 to 259.
    	int length = (header[1] & 0xFF);
    	length += HeaderLength;
    	return length;
    }
    
    /**
     * @see BaseRecord
     */
    @Override
    protected void writeBody(DataBuffer dos) throws RecordException {
    	// Body layout: format in 1 byte, name length in 1 byte, the name, the modification date,
    	// then the data with no length prefix. readBody reads in the same order and takes all
    	// remaining bytes as data.
    	writeInt(dos, format, 1);
    	if (filename.length() <=  0) {
    		writeInt(dos, 0, 1);
    	}
    	else {
    		// The length counts encoded bytes, not characters, so readString consumes exactly the
    		// name.
    		writeInt(dos, CoreUtils.toBytes(filename.getString()).length , 1);
    		writeString(dos, filename.getString());
    	}
    	writeLong(dos, modificationDate);
    	dos.write(data.getBytes(), data.length());
    }
    /**
     * @see BaseRecord
     */
    @Override
    protected void readBody() throws RecordException	{
    	format = readInt(1);
    	// Cleared first so a reread replaces, rather than appends to, the previous name; the same
    	// holds for data below.
    	this.filename.clear();
    	readString(this.filename, readInt(1));
    	modificationDate = readLong();
    	data.clear();
    	readBytes(data, InfiniteLength);    	
    }
    
    /**
     * @see BaseRecord
     */
    @Override
    protected void fillBuffer() throws RecordException {
    	// Reset before reading so a read returning 0 or less leaves an empty buffer.
    	bufferPosition = 0;
    	bufferLength = 0;
    	int len = readChunk(buffer, ReadDataBufferSize);
    	if (len > 0)
    		bufferLength = len;
    }
    /**
     * @see BaseRecord
     */
    @Override
    protected void flushBuffer() throws RecordException {
		writeChunk(buffer, bufferLength);
		// Cleared after writing so the same bytes are not written again.
		bufferLength = 0;
    } 
    /**
     * @see BaseRecord
     */
    @Override
    public String toString() {
    	// The returned string is not used; text, appended to below, is what gets returned.
    	super.toString();
    	text.append("\r\n\tFormat: ");
    	text.append(RecordUtils.formatName(this.getFormat()));
    	text.append("\r\n\tFilename: ");
    	text.append(this.getFilename());
    	text.append("\r\n\tModification Date: ");
    	RecordUtils.appendDate(this.getModificationDate(),
    			"dd-MMM-yyyy HH:mm:ss", text);
    	text.append("\r\n\tData: ");
    	// Streamed or deferred data is not printed; formats 116 and 117 print as text, all others
    	// as hex.
    	if (isStreamed() || isDeferred()) {
    		text.append("[Dynamic Data]");
    		if (isStreamed()) {
    			text.append(", len = ");
    			text.append(getStreamLength());  
    		}
    	}
    	else if (getFormat() == 116  || getFormat() == 117) {
    		RecordUtils.appendText(text, getData() , 0, getDataLength());
    	}
    	else {
    		 RecordUtils.appendHex(getData(), getDataLength(), text);
    	}
    	return text.getText();
    }
													
    
    private int format;
    private DataBuffer filename = new DataBuffer();
    private long modificationDate;
    private DataBuffer data = new DataBuffer();

    private static final int InfiniteLength = -1;
    private static final int HeaderLength = 4;
    private static final int ReadDataBufferSize = 131072;
}
