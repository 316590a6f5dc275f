/*
 * Logs a failed video import as an AppMonitor alarm under a fixed page and monitor point, passing
 * the caller's status fields through unchanged.
 */
package app.util3;

import com.alibaba.mtl.appmonitor.AppMonitor;

public class VideoImportReporter {

    public static void commitVideoImportFail(String statusId, String status, String other) {
        AppMonitor.Alarm.commitFail("Page_DrabeLor", "Video_Import", statusId, status, other);
    }

}
