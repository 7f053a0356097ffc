/*
 * Wraps another SSLSocketFactory, or the platform default when none is given, so that every socket
 * it creates gets a chosen cipher list and TLS protocol set before it is returned. The constructor
 * splits a semicolon-separated cipher string and stores a bit mask of TLS versions. Each
 * createSocket overload delegates creation and then runs configureSocket, which maps the mask to
 * the protocol names the socket supports.
 */
package QuavaTec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class TlsSocketFactory extends SSLSocketFactory
{
    private SSLSocketFactory delegate = null;

    private String[] cipherSuites;

    private int tlsVersionMask;


    /**
     * Construct a TLS socket factory instance to delegate socket creation with.
     */
    public TlsSocketFactory( String ciphers, int tlsVersions, SSLSocketFactory originalFactory )
    {
        super();

        cipherSuites = null;
        tlsVersionMask = 0;

        if( originalFactory == null )
        {
            delegate = (SSLSocketFactory)SSLSocketFactory.getDefault();
        }
        else
        {
            delegate = originalFactory;
        }

        // A null, empty or "*" string leaves cipherSuites null, so sockets keep the delegate's
        // ciphers. Example: "A;B" gives two suite names.
        if( ciphers != null && ciphers.length() > 0 && !ciphers.equalsIgnoreCase( "*" ) )
        {
            cipherSuites = ciphers.split( ";" );
        }

        tlsVersionMask = tlsVersions;
    }


    public TlsSocketFactory()
    {
        // With a zero mask and no cipher list, sockets are returned exactly as the wrapped default
        // factory made them.
        this( null, 0, null );
    }


    /**
     * Walks the TlsProtocols tables in order and keeps each name whose mask bit is set and which
     * appears in supportedProtocols. The names text only builds a readable list and serves as the
     * emptiness test. If no requested version is supported, a ChecksumException is thrown instead
     * of returning an empty array.
     */
    public static String[] selectProtocols( int tlsVersionMask, String[] supportedProtocols )
    {
        Vector filtered = new Vector();
        StringBuilder names = new StringBuilder();

        for( int i = 0; i < TlsProtocols.masks.length; i++ )
        {
            if( ( tlsVersionMask & TlsProtocols.masks[i] ) != 0 )
            {
                for( int j = 0; j < supportedProtocols.length; j++ )
                {
                    if( TlsProtocols.names[i].equals( supportedProtocols[j] ) )
                    {
                        filtered.addElement( TlsProtocols.names[i] );

                        names.append( names.length() > 0 ? "; " + TlsProtocols.names[i] : TlsProtocols.names[i] );
                        // Stops scanning the supported list after a match, so each protocol is
                        // added at most once.
                        break;
                    }
                }
            }
        }

        if( names.length() == 0 )
        {
            Exception ex = new Exception( "The specified TLS versions are not supported in this runtime environment." );
            throw new ChecksumException( ex );
        }

        return (String[])filtered.toArray( new String[filtered.size()] );
    }


    //
    // SSLSocketFactory methods
    //
    @Override
    public String[] getDefaultCipherSuites()
    {
        // Cipher queries go straight to the delegate and ignore the configured cipherSuites.
        return delegate.getDefaultCipherSuites();
    }


    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }


    /**
     * Applies the settings to a socket that already exists. With a nonzero mask that matches no
     * supported protocol, selectProtocols throws and the creating method returns no socket.
     */
    private void configureSocket( SSLSocket s )
    {
        if( cipherSuites != null && cipherSuites.length > 0 )
        {
            s.setEnabledCipherSuites( cipherSuites );
        }

        if( tlsVersionMask != 0 )
        {
            String[] enabledProtocols = selectProtocols( tlsVersionMask, s.getSupportedProtocols() );

            if( enabledProtocols != null && enabledProtocols.length > 0 )
            {
                s.setEnabledProtocols( enabledProtocols );
            }
        }
    }


    @Override
    public Socket createSocket( Socket s, String host, int port, boolean autoClose )
            throws IOException
    {
        // Layers TLS over an existing socket, passing autoClose through unchanged.
        SSLSocket sock = (SSLSocket)delegate.createSocket( s, host, port, autoClose );
        configureSocket( sock );

        return sock;
    }


    @Override
    public Socket createSocket( String host, int port )
            throws IOException, UnknownHostException
    {
        SSLSocket sock = (SSLSocket)delegate.createSocket( host, port );
        configureSocket( sock );

        return sock;
    }


    @Override
    public Socket createSocket( String host, int port, InetAddress localAddr, int localPort )
            throws IOException, UnknownHostException
    {
        SSLSocket sock = (SSLSocket)delegate.createSocket( host, port, localAddr, localPort );
        configureSocket( sock );

        return sock;
    }


    @Override
    public Socket createSocket( InetAddress host, int port )
            throws IOException
    {
        SSLSocket sock = (SSLSocket)delegate.createSocket( host, port );
        configureSocket( sock );

        return sock;
    }


    @Override
    public Socket createSocket( InetAddress address, int port, InetAddress localAddr, int localPort )
            throws IOException
    {
        SSLSocket sock = (SSLSocket)delegate.createSocket( address, port, localAddr, localPort );
        configureSocket( sock );

        return sock;
    }
}
