package com.uc.webkit.impl;

import java.util.HashMap;

import org.chromium.base.wpkbridge.WPKStatsUtil;

/**
 * Sends one page-stay report: the stats map is committed as a record under its "bid" value.
 */
final class StatsReportTask implements Runnable {
    private final HashMap stats;

    StatsReportTask(HashMap stats) {
        this.stats = stats;
    }

    @Override
    public final void run() {
        WPKStatsUtil.commitRecord((String) this.stats.get("bid"), this.stats, null, null);
    }
}
