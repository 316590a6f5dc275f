package exporter;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.ut.VideoRecordTracker;

/**
 * Record-page tracking: the page's tracker, and the capture state (0 video, 1 picture) that the
 * record commands report as they switch modes.
 */
public class LocalVideoExporter {
    public static final VideoRecordTracker TRACKER = VideoRecordTracker.TRACKER;

    private static int state;

    public static void setState(int captureState) {
        state = captureState;
    }

    public static int getState() {
        return state;
    }

    /** The record page's import-local-video entry was used. */
    public static void exportLocalVideo(DrabelorParams params) {
        TRACKER.onImportVideo();
    }
}
