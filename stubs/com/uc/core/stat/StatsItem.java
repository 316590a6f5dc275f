// Stand-in for the core's statistics record (com.uc.core.stat.StatsItem): subclasses fill content,
// upload() hands it to the log (no stats server here) and keeps the last uploaded text.
package com.uc.core.stat;

import android.util.Log;

public abstract class StatsItem {
    protected String content;
    private static volatile String lastUploaded;

    public abstract void reset();

    public void upload() {
        if (content == null) {
            return;
        }
        lastUploaded = content;
        Log.i("StatsItem", content);
    }

    public static String getLastUploaded() {
        return lastUploaded;
    }
}
