/*
 * Wraps another FrameTracker, forwarding every callback to it first, and while collecting is on
 * measures how long each render step takes inside a frame. onBeginFrame stamps the frame start,
 * onRenderProgress adds the time since the previous step into the slot for its step id, and
 * onEndFrame adds the whole frame time into slot 4 and counts the frame. At the first onBeginFrame
 * after reportIntervalMs have passed since the window opened, the totals go once to the listeners,
 * collecting turns off and the counters reset, so start must be called again to collect more.
 */
package app.export2;

import android.os.SystemClock;

import com.taobao.taopai.tracking.CameraInfoBase;
import com.taobao.taopai.tracking.FrameTracker;

import app.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompositorCollector implements FrameTracker {
    public final static String TAG = "CompositorCollector";

    public interface Listener {
        void onCollectorComplete(FrameStats stats);
    }

    public static class FrameStats {
        public int frameCount;
        public int totalTime;

        public int stepFaceAndSticker;
        public int stepEncoderOutput;
        public int stepEffect;
        public int stepFilter;
    }

    public final FrameTracker delegate;

    public long minFrameTime = Long.MAX_VALUE;
    public long lastFrameTime;
    public long frameStartTime;
    public int frameCount;
    // timestamp of last render step
    public long lastStepTime;
    /**
     * Slots 0 to 3 hold per-step totals indexed by the step id passed to onRenderProgress, and
     * slot 4 holds the whole-frame total; an id outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] stepTimes = new int[5];

    public long reportIntervalMs = 1000L;

    public AtomicBoolean collecting = new AtomicBoolean(false);
    public List<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean started = false;

    public AtomicBoolean inFrame = new AtomicBoolean(false);

    public CompositorCollector(FrameTracker observer) {
        this.delegate = observer;
    }

    public void start(Listener listener) {
        collecting.set(true);
        listeners.add(listener);
    }

    @Override
    public void onBeginFrame() {
        delegate.onBeginFrame();

        // inFrame records whether this frame began while collecting, so the step and end callbacks
        // of a frame that began before start() add nothing.
        if (!collecting.get()) {
            inFrame.set(false);
            return;
        } else {
            inFrame.set(true);
        }

        long ts = now();
        // started is false before the first frame and after each report, so the next collected
        // frame opens a new window.
        if (!started) {
            started = true;
            frameStartTime = ts;
        }
        if (ts < minFrameTime)
            minFrameTime = ts;
        lastFrameTime = ts;
        lastStepTime = ts;
        reportIfDue(ts);
    }

    @Override
    public void onEndFrame() {
        delegate.onEndFrame();
        // Stops the attached frameRenderTracker at the first frame end after it is set, whether or
        // not collecting is on; statsReported limits this to one call.
        if (!statsReported.get() && null != frameRenderTracker) {
            frameRenderTracker.onStop();
            statsReported.set(true);
        }

        if (collecting.get() && inFrame.get()) {
            long ts = now();
            // Measured from lastFrameTime, the begin stamp of this frame: for a frame begun at
            // 1000 and ended at 1016, slot 4 grows by 16.
            stepTimes[4] += (int) (ts - lastFrameTime);
            frameCount += 1;
        }
    }

    public final void reportIfDue(long ts) {
        long elapsed = ts - frameStartTime;
        if (elapsed >= reportIntervalMs) {
            // The reset runs even when reportStats returned early with no frames, so an empty
            // window is dropped and collecting stays on.
            started = false;
            reportStats(elapsed);
            frameCount = 0;
            for (int idx = 0; idx < stepTimes.length; idx++)
                stepTimes[idx] = 0;
        }
    }

    /**
     * Logs the collected render stats and notifies the listeners.
     *
     * @param elapsed milliseconds since the collection window started.
     */
    public final void reportStats(long elapsed) {
        // With no frames counted nothing is logged, the listeners stay registered and collecting
        // is left on.
        if (frameCount == 0)
            return;
        int faceAndSticker = stepTimes[0];
        int encoderOutput = stepTimes[1];
        int effect = stepTimes[2];
        int filter = stepTimes[3];
        int totalTime = stepTimes[4];

        Logger.fd(TAG, "render: %dframes/%dms [%d %d %d %d %d]",
            frameCount, elapsed,
            faceAndSticker, encoderOutput, effect, filter, totalTime);

        FrameStats stats = new FrameStats();
        stats.frameCount = frameCount;
        stats.stepFaceAndSticker = faceAndSticker;
        stats.stepEncoderOutput = encoderOutput;
        stats.stepEffect = effect;
        stats.stepFilter = filter;
        stats.totalTime = totalTime;

        collecting.set(false);

        for (Listener listener : listeners) {
            listener.onCollectorComplete(stats);
        }
        // Listeners are one-shot: each one is dropped after its first report.
        listeners.clear();
    }

    @Override
    public void onRenderProgress(int stepIdentifier) {
        delegate.onRenderProgress(stepIdentifier);

        if (collecting.get() && inFrame.get()) {
            long ts = now();
            // Each step is charged the time since the previous step or the frame begin: begin at
            // 1000, step 0 at 1004 and step 3 at 1010 add 4 to slot 0 and 6 to slot 3.
            stepTimes[stepIdentifier] += (int) (ts - lastStepTime);
            lastStepTime = ts;
        }
    }

    public static long now() {
        return SystemClock.uptimeMillis();
    }

    public CameraInfoBase frameRenderTracker;
    public AtomicBoolean statsReported = new AtomicBoolean(false);
    public void setFrameRenderTracker(CameraInfoBase frameRenderTracker) {
        this.frameRenderTracker = frameRenderTracker;
    }
}
