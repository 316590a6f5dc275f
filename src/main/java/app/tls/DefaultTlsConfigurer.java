/*
 * Leaves the socket unchanged: enableTlsExtensions ignores both socket and hostname.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public class DefaultTlsConfigurer implements TlsConfigurer {

    @Override
    public void enableTlsExtensions(final SSLSocket socket, final String hostname) {
    }

}
