/*
 * Immutable holder for an HTTP proxy address and basic-auth credentials. newInstance builds the
 * Proxy from a host and port, and getBasicAuthorization encodes the credentials into a Basic
 * header value.
 */
package anet.channel.util;

import android.util.Base64;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyConfig {

    public final Proxy proxy;
    public final String authAccount;
    public final String authPassword;

    private ProxyConfig(Proxy proxy, String auth_account, String auth_pass) {
        this.proxy = proxy;
        this.authAccount = auth_account;
        this.authPassword = auth_pass;
    }

    /**
     * Get basic authorization header
     *
     * @return String in form Basic base64Code
     */
    public String getBasicAuthorization() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(authAccount).append(":").append(authPassword);
        // Example: account "u" and password "p" give "u:p", which encodes to "dTpw", so the result
        // is "Basic dTpw". NO_WRAP leaves out line breaks and the trailing newline. A null account
        // or password is appended as "null".
        String base64 = Base64.encodeToString(builder.toString().getBytes(), Base64.NO_WRAP);

        builder = new StringBuilder(64);
        builder.append("Basic ").append(base64);
        return builder.toString();
    }

    public static ProxyConfig newInstance(String proxy_host, int proxy_port, String auth_account,
            String auth_pass) {
        // InetSocketAddress tries to resolve the host name here and throws
        // IllegalArgumentException for a port outside 0 to 65535.
        return new ProxyConfig(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy_host, proxy_port)), auth_account,
                auth_pass);
    }
}
