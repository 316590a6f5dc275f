// Stand-in for the network SDK's switch board (anetwork): keeps the switches the app sets.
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
