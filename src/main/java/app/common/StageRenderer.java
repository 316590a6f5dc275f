/*
 * Counts frames and their render time for one mission while started. The frame tracker calls
 * onBeginFrame and onEndFrame around each frame; only frames that end while started are counted,
 * and stop logs the totals.
 */
package app.common;

import android.os.SystemClock;

import com.taobao.taopai.tracking.FrameTracker;

import app.log.Logger;

/**
 * The render-cost record of a mission's session: while started it counts the frames rendered and
 * their time, for the session's video size.
 */
public class StageRenderer implements FrameTracker {
    public final String missionId;
    public boolean started;
    public int width;
    public int height;
    public int rotation;
    public int frameCount;
    public long renderTime;
    /**
     * Stamped at each frame start, whether started or not, so the first counted frame has a valid
     * start.
     */
    private long frameStart;

    public StageRenderer(String missionId) {
        this.missionId = missionId;
    }

    public void start() {
        started = true;
    }

    /**
     * Logs only when frames were counted; the counts are not reset, so a later start adds to them.
     */
    public void stop() {
        if (started && frameCount > 0) {
            Logger.i("StageRenderer", "mission " + missionId + ": " + frameCount + " frames, " + renderTime + " ms");
        }
        started = false;
    }

    /**
     * Only stored here; nothing in this class reads the size.
     */
    public void setVideoSize(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public void onBeginFrame() {
        frameStart = SystemClock.uptimeMillis();
    }

    @Override
    public void onEndFrame() {
        if (started) {
            ++frameCount;
            // Adds the frame's time: a frame begun at 1000 ms and ended at 1016 ms adds 16.
            renderTime += SystemClock.uptimeMillis() - frameStart;
        }
    }

    @Override
    public void onRenderProgress(int step) {
    }
}
