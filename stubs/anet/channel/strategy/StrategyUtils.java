// Stand-in for the network channel SDK's strategy helpers (anet.channel.strategy.StrategyUtils): whether a
// host is the push channel's (ACCS) host, as set in the `anet.accs.host` setting (none by default).
package anet.channel.strategy;

public class StrategyUtils {
    public static boolean isACCSHost(String host) {
        String accsHost = System.getProperty("anet.accs.host");
        return host != null && accsHost != null && accsHost.equalsIgnoreCase(host);
    }
}
