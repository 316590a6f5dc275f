// Stand-in for the network SDK's events (obfuscated anetwork.channel.e): the finish event of a request,
// with its HTTP code and statistics.
package anetwork.channel;

import anetwork.channel.statist.StatisticData;

public class e {
    public interface a_2 {
        int getHttpCode();

        StatisticData getStatisticData();
    }
}
