// Stand-in for the network channel SDK's speed thresholds (obfuscated anet.channel.b): the speeds (bytes
// per ms) above which a link is robust and below which it is poor, from the settings `anet.speed.robust`
// and `anet.speed.poor`.
package anet.channel;

public class b {
    public static double getRobustSpeedThreshold() {
        return Double.parseDouble(System.getProperty("anet.speed.robust", "200"));
    }

    public static double getPoorSpeedThreshold() {
        return Double.parseDouble(System.getProperty("anet.speed.poor", "30"));
    }
}
