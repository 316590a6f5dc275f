// Stand-in for the network SDK's per-request statistics (anetwork.channel.statist.StatisticData): the
// sizes and time of one network exchange.
package anetwork.channel.statist;

public class StatisticData {
    public long sendSize;
    public long totalSize;
    public long oneWayTime;
}
