package QuavaTec;

public class RudpConnection extends UdpConnectionBase
{
    // -----------------------------------------------------------
    //                  Member Variables
    // -----------------------------------------------------------
    
    protected RudpListener listener = null;
    protected String alias = null;
    private String address = "0.0.0.0"; 
    
    // -----------------------------------------------------------
    //                  Public Methods
    // -----------------------------------------------------------

    /**
     * @param msgListener
     *            event listener.
     * @param connAlias
     *            set alias for this connection.
     */
    public RudpConnection(Object socket, Object remoteAddr, RudpListener msgListener , String connAlias)
    {
        super(socket, remoteAddr);
        listener = msgListener;
        alias = connAlias;
        name = "RUDPConnection_" + alias;
    }

    /**
     * Get the alias of this Connection.
     */
    public String getAlias()
    {
        return this.alias;
    }

    /**
     * set the address of this connection.
     */
    public void setAddress(String address)
    {
        this.address = address;
    }

    /**
     * Connection can not be cloned so this implementation just throws 
     * an exception.
     */
    @Override
    public Object clone()
    {
        throw new ChecksumException(702, "Clone is not supported by Connection.");
    }

    // -----------------------------------------------------------
    //                  Implemented Abstract Methods
    // -----------------------------------------------------------

    @Override
    protected void handleData(byte[] bytes)
    {   
        if(listener != null) 
        {
            listener.onData(bytes, getRemoteAddress(), getRemotePort());   
        }
    }
    
    /**
     * Passes the socket error notification to the listener.
     * 
     * @param code
     *          message code
     * @param message
     *          message string
     */
    @Override
    public void socketError(int code, String message)
    {
        if(listener != null)
        {
            listener.onSocketError(alias, code, message);
        }
    }

    // -----------------------------------------------------------
    //                 Override Upper Layer Methods
    // -----------------------------------------------------------
    
    /**
     * Passes-through the connection error notification to the listener.
     * 
     * @param error
     *            error string
     */
    @Override
    public void connectionError(String error)
    {
        if(listener != null) 
        { 
            listener.onConnectionError(alias, error);
        }
    }

    /**
     * Notifies the listener of the connection before handing it to the base class.
     */
    @Override
    protected void connected(String remoteAddr) throws ChecksumException
    {        
        if(listener != null)
        {
            listener.onConnected(alias);
        }
        super.connected(remoteAddr);
    }

    /**
     * Passes-through the timeout notification to the listener.
     * 
     * @param msg
     *            message string
     */
    @Override
    public void timedOut(String msg)
    {            
        if(listener != null) 
        { 
            listener.onTimeout(alias, msg);
        }
    }

    /**
     * Passes-through the conversion error notification to the listener.
     * 
     * @param code
     *            error code
     * @param msg
     *            message description string
     */
    @Override
    public void conversionError(int code, String msg)
    {        
        if(listener != null) 
        { 
            listener.onConversionError(alias, code, msg);            
        }
    }

    /**
     * Passes-through the connection reset notification to the listener.
     * 
     * @param code
     *            error code
     * @param msg
     *            message string
     */
    @Override
    public void connectionReset(String error, int code, String msg)
    {
        if(listener != null) 
        { 
            listener.onConnectionReset(alias, code, msg);   
        }
    }

    /**
     * Passes-through the received buffer to the listener.
     * 
     * @param buf
     *            buffer data
     */
    @Override
    public void received(byte[] buf)
    {
        if(listener != null) 
        { 
            listener.onReceive(alias, buf);          
        }
    }

    /**
     * Passes-through the not connected notification to the listener.
     * 
     * @param code
     *            error code
     * @param msg
     *            message string
     */
    @Override
    public void notConnected(int code, String msg)
    {
        if(listener != null)
        {
            listener.onNotConnected(alias, code, msg);
        }
    }

    /**
     * Notifies the listener that the peer has closed the
     * connection.
     */
    @Override
    public void peerClosed()
    {
        if (listener != null)
        {
            listener.onPeerClosed(alias);
        }
    }
}
