/*
 * Passes channel error, data and warning callbacks on to a ConnectionHandler; errors forward only
 * the alert level and drop their message text.
 */
package QuavaTec;

class ForwardingListener extends ChannelListener {
	
	/**
	 * When null, each callback does nothing and the event is dropped.
	 */
	private ConnectionHandler handler = null;
	public ForwardingListener(ConnectionHandler handler, 
			Object connection, Object handshakeResult) {
		super(connection, handshakeResult);
		this.handler = handler;
	}
	
	@Override
	public void onError(int alertLevel, String tlsError) {
		if (handler != null) {
			handler.handleError(alertLevel);
		}
	}

	@Override
	public void onData(byte[] b) {
		if (handler != null) {
			handler.handleData(b);
		}
	}

	@Override
	public void onWarning(int alertLevel, String tlsWarning) {
		if (handler != null) {
			handler.handleWarning(alertLevel, tlsWarning);
		}
	}
}
