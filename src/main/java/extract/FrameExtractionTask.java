package extract;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.functions.Cancellable;

import app.media.format.MediaSource;
import app.media.format.MediaSourceSetup;

import threads.MainThread;

/**
 * Decodes the frames of a video at the given times (microseconds) on a thread of its own, each
 * scaled so that its longer side is at most imageSize, and hands them to the callback by index on
 * the main thread (the callback touches views).
 * Cancelling stops it before the next frame.
 */
public class FrameExtractionTask implements Cancellable, Runnable {

    public interface OnFrameCallback {
        void onFrame(int index, Bitmap bitmap);
    }

    public final MediaSource source;
    public final long[] timesUs;
    public final int imageSize;
    public final OnFrameCallback callback;
    public volatile boolean cancelled;

    public FrameExtractionTask(MediaSource source, long[] timesUs, int imageSize, OnFrameCallback callback) {
        this.source = source;
        this.timesUs = timesUs;
        this.imageSize = imageSize;
        this.callback = callback;
    }

    public void start() {
        new Thread(this, "FrameExtraction").start();
    }

    @Override
    public void run() {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            MediaSourceSetup.configure(retriever, source);
            for (int i = 0; null != timesUs && i < timesUs.length && !cancelled; i++) {
                Bitmap frame = retriever.getFrameAtTime(timesUs[i], MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (null != frame && imageSize > 0) {
                    final int longer = Math.max(frame.getWidth(), frame.getHeight());
                    if (longer > imageSize) {
                        frame = Bitmap.createScaledBitmap(frame, frame.getWidth() * imageSize / longer,
                                frame.getHeight() * imageSize / longer, true);
                    }
                }
                if (null != callback && !cancelled) {
                    final int index = i;
                    final Bitmap image = frame;
                    MainThread.post(() -> {
                        if (!cancelled) {
                            callback.onFrame(index, image);
                        }
                    });
                }
            }
        } catch (RuntimeException ignored) {
            // an unreadable source gives no frames
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
