// Stand-in for the web SDK's core stats queue (com.uc.webview.internal.stats.StatsManager): timeToCommit hands
// the queued stats on; none are queued here.
package com.uc.webview.internal.stats;

public final class StatsManager {
    private StatsManager() {
    }

    public static void timeToCommit() {
    }
}
