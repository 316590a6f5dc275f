/*
 * Hook for setting TLS extensions on an SSLSocket, given one string argument.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface TlsConfigurer {

    void enableTlsExtensions(SSLSocket socket, String tls);

}
