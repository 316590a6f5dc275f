/*
 * Sends camera events through a tracker: time from construction to the first preview start,
 * picture capture latency, and which back end is in use.
 */
package app.camera;

import android.os.SystemClock;

import com.taobao.drabelor.tracking.AbstractTracker;

public class CameraStats {
    private AbstractTracker tracker;
    private long openTime;
    private boolean previewStatSent = false;

    /**
     * Static, so only the first preview stat sent in the process carries is_first "1".
     */
    private static boolean firstLaunch = true;

    public CameraStats(AbstractTracker tracker) {
        this.tracker = tracker;
        this.openTime = SystemClock.elapsedRealtime();
    }

    /**
     * Sends once per instance. For example, with construction at 500 ms and the first preview at
     * 820 ms, it sends "320".
     */
    public void statPreviewStart() {
        if (!previewStatSent) {
            previewStatSent = true;
            tracker.sendCustomEvent("camera_time", String.valueOf(SystemClock.elapsedRealtime() - openTime), "is_first", firstLaunch ? "1" : "0");
            firstLaunch = false;
        }
    }

    public void statTakePicTime(String cameraName, long timeCost) {
        tracker.sendCustomEvent("take_pic_time", String.valueOf(timeCost), "camera_name", cameraName);
    }

    public void statUsage(String cameraName) {
        tracker.sendCustomEvent("camera_name", "", "camera_name", cameraName);
    }
}
