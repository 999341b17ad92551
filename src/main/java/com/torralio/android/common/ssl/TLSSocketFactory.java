/*
 * Each socket request goes to the wrapped factory, and the socket it returns passes through
 * enableTLS before it is handed back. Both cipher suite lists come straight from the wrapped
 * factory, so only the enabled protocols differ from it.
 */
package com.torralio.android.common.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory so that every socket it makes has TLS 1.1 and 1.2 enabled (API 16-19
 * supports them but enables only TLS 1.0 by default). Used by DownloadManagerPreLollipop.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Creates every socket and answers both cipher suite queries; set once, in the constructor.
     */
    private final SSLSocketFactory mDelegate;

    public TLSSocketFactory(SSLSocketFactory delegate) {
        mDelegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered over the already connected socket s; with autoClose true, closing the returned
        // socket also closes s.
        return enableTLS(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Replaces the socket's whole enabled protocol list with exactly these two names, so any
     * protocol the delegate had enabled, TLS 1.0 included, is no longer offered. A socket that is
     * not an SSLSocket comes back unchanged.
     */
    private Socket enableTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
