// Stand-in for the network SDK's switch board (anetwork.channel.config.NetworkConfigCenter): keeps the SSL
// switch that the app sets; the HTTP stand-in reads nothing else from it.
package anetwork.channel.config;

public class NetworkConfigCenter {
    private static volatile boolean sslEnabled = true;

    public static void setSSLEnabled(boolean enabled) {
        sslEnabled = enabled;
    }

    public static boolean isSSLEnabled() {
        return sslEnabled;
    }
}
