/*
 * Reads this app's received and sent byte counts from TrafficStats. When the class loads, it
 * checks once whether per-uid counters are supported on the device.
 */
package app.traffic;

import android.net.TrafficStats;
import android.os.Process;

/**
 * app流量统计
 */
public class TrafficMonitor {
    public static boolean available;
    public static int uid = -1;

    static {
        uid = Process.myUid();
        long[] mTraffic = new long[2];
        mTraffic[0] = TrafficStats.getUidRxBytes(uid);
        mTraffic[1] = TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns UNSUPPORTED (-1) when a device lacks per-uid stats, so a negative
        // count marks the feature unavailable for the rest of the process.
        available = mTraffic[0] >= 0 && mTraffic[1] >= 0;
    }

    public static long[] getFlowBean() {
        // Index 0 holds received bytes and index 1 sent bytes; when the counters are unavailable,
        // both stay 0.
        long[] mTraffic = new long[2];
        if (available && uid > 0) {
            mTraffic[0] = TrafficStats.getUidRxBytes(uid);
            mTraffic[1] = TrafficStats.getUidTxBytes(uid);
        }
        return mTraffic;
    }
}
