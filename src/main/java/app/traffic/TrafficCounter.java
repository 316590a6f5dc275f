/*
 * Reads this app's received and sent byte counts from Android's per-uid traffic counters. The uid
 * and a support check are fixed once, when the class loads.
 */
package app.traffic;

import android.net.TrafficStats;

public class TrafficCounter {

    public static int uid = -1;
    public static boolean available;

    static {
        uid = android.os.Process.myUid();
        // TrafficStats returns a negative value when per-uid counts are unsupported, so both
        // counts must be non-negative.
        available = TrafficStats.getUidRxBytes(uid) >= 0 && TrafficStats.getUidTxBytes(uid) >= 0;
    }

    public static long[] getFlowBean() {
        // The result is {received, sent}. It stays {0, 0} when the counters are unsupported or the
        // uid is not positive.
        long[] result = {0,0};
        if(available && uid > 0){
            result[0] = TrafficStats.getUidRxBytes(uid);
            result[1] = TrafficStats.getUidTxBytes(uid);
        }
        return result;
    }

}
