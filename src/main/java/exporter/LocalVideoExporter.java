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

    /** The flash was switched on or off. */
    public static void changeLight(DrabelorParams params, boolean on) {
        TRACKER.onToggleFlashMode(on);
    }

    /** The filter entry opened the filter panel. */
    public static void onFilterClick(DrabelorParams params) {
        TRACKER.filterTabExposure(params);
    }

    /** A swipe on the preview asked for another filter. */
    public static void onFilterSlide(DrabelorParams params) {
        TRACKER.sendClick("FilterSlide", params);
    }

    /** The music entry was used. */
    public static void onMusicClick(DrabelorParams params) {
        TRACKER.onAddMusic();
    }

    /** The speed entry opened the speed bar. */
    public static void onSpeedEntrance(DrabelorParams params) {
        TRACKER.sendClick("SpeedEntrance", params);
    }

    /** The photo/video tab was switched. */
    public static void switchState(DrabelorParams params) {
        TRACKER.sendClick("SwitchState", params);
    }

    /** The aspect ratio of the preview changed. */
    public static void switchRatio(Integer ratio, DrabelorParams params) {
        if (ratio != null) {
            TRACKER.onVideoAspectRatioChanged(ratio);
        }
    }

    /** A picture was taken on the record page. */
    public static void takePic(DrabelorParams params) {
        TRACKER.sendClick("TakePic", params);
    }

    /** The record page's done button ended the recording. */
    public static void recordDone(DrabelorParams params) {
        TRACKER.sendClick("RecordDone", params);
    }

    /** The recorded clips went on to the preview page. */
    public static void recordPreview(DrabelorParams params) {
        TRACKER.sendClick("RecordPreview", params);
    }
}
