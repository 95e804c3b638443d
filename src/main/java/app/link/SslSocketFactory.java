package app.link;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/** Unconnected TLS sockets for links whose address config asks for SSL. */
class SslSocketFactory {
    Socket createSocket() throws IOException {
        return SSLSocketFactory.getDefault().createSocket();
    }
}
