/*
 * Estimates frame rate from Choreographer callbacks: frames are counted over a window that closes
 * on the first frame more than jankThresholdMs after the window start, and fps becomes that count
 * scaled to one second. The callback reposts itself every frame until disable removes it. Both
 * enable and disable run on the main thread via ExecutorUtils.runOnMain, while fps is volatile so
 * readers on other threads see updates.
 */
package app.perf;

import android.view.Choreographer;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.TimeUnit;

public class FpsMonitor {
    public static final String TAG = "TalrenorTraceDebug:" + FpsMonitor.class.getSimpleName();

    public long lastFrameTimeMs = 0;
    public int frameCount = 0;
    public volatile int fps = 60;
    public int jankThresholdMs = 200;

    public Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            long lastFrameFnu = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // The first frame after enabling, or after disable has reset lastFrameTimeMs to 0,
            // only opens a window and is not counted.
            if (lastFrameTimeMs > 0) {
                long gap = lastFrameFnu - lastFrameTimeMs;
                frameCount++;
                if (gap > jankThresholdMs) {
                    // Example at 16 ms per frame: the 13th frame arrives 208 ms after the window
                    // start, so fps = 13 * 1000 / 208 = 62 after truncation.
                    double calFps = (double) (frameCount * 1000) / gap;

                    fps = (int) calFps;
                    lastFrameTimeMs = lastFrameFnu;
                    frameCount = 0;
                }
            } else {
                lastFrameTimeMs = lastFrameFnu;
            }
            try {
                Choreographer.getInstance().postFrameCallback(this);
            } catch (Throwable t) {
                RVLogger.e(TAG, t.toString());
            }
        }
    };

    public void disable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                lastFrameTimeMs = 0;
                frameCount = 0;
                try {
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                } catch (Throwable t) {
                    RVLogger.e(TAG, t);
                }
            }
        });
    }

    public void enable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                } catch (Throwable t) {
                    RVLogger.e(TAG, t.toString());
                }
            }
        });
    }

    /**
     * Returns 60 until the first window closes, and keeps the last value after disable.
     */
    public int getLiteProcessFps() {
        return fps;
    }
}
