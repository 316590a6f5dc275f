// Stand-in for the preload scheduler (com.taobao.android.tschedule.TSchedule): plain, the scheduler runs no
// preloads in this build, so every lookup answers onError and the caller falls back to its own cache.
package com.taobao.android.tschedule;

public class TSchedule {
    public static void fetchHttpData(String url, TScheduleHttpCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
