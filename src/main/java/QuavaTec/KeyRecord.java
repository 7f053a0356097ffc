/*
 * Mutable record for one key entry: payload and the text fields start empty rather than null,
 * while fileInfo starts null.
 */
package QuavaTec;

class KeyRecord
{
	// --------------------------------
	// Variables
	// --------------------------------

	public FileEntry fileInfo = null;
	
	public byte[] payload = Constants.EMPTY_BYTES;
	public String label = "";
	public String comment = "";

	public String path = "";
	public String alias = "";
}
