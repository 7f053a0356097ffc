package QuavaTec;

/**
 * Base of the archive coders: a coder has a method id, properties, one
 * input port and one output port.
 */
abstract class CoderBase
{
	protected final long methodId;

	/**
	 * Creates a coder.
	 *
	 * @param methodId the id of the coding method
	 */
	protected CoderBase(long methodId)
	{
		this.methodId = methodId;
	}

	/**
	 * Runs the coder from its input port to its output port.
	 *
	 * @throws ChecksumException if the data cannot be coded
	 */
	public abstract void decode() throws ChecksumException;

	/**
	 * Sets the coder properties.
	 *
	 * @param properties the properties as stored in the archive
	 */
	public abstract void setProperties(byte[] properties);

	/**
	 * Checks the number of an input port; the coder takes the stream of the port.
	 *
	 * @param port the port number; a coder has only port 0
	 * @param stream the port
	 * @throws ChecksumException if there is no such port
	 */
	public void bindInput(int port, InputPort stream) throws ChecksumException
	{
		checkPort(port);
	}

	/**
	 * Checks the number of an output port; the coder takes the stream of the port.
	 *
	 * @param port the port number; a coder has only port 0
	 * @param stream the port
	 * @throws ChecksumException if there is no such port
	 */
	public void bindOutput(int port, OutputPort stream) throws ChecksumException
	{
		checkPort(port);
	}

	private void checkPort(int port)
	{
		if (port != 0)
		{
			throw new ChecksumException("Coder " + Long.toHexString(methodId) + " has no port " + port);
		}
	}
}
