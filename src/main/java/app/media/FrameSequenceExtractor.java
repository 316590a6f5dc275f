/*
 * Extracts bitmaps at a set of timestamps from a media source that arrives asynchronously. Callers
 * set the image size, the timestamps and an optional progress callback, then call start. start
 * waits for the source, runs a FrameExtractionTask over the timestamps and reports each frame.
 * Disposing the returned Disposable cancels the task, and errors are sent to TrackerRegistry with
 * code 0.
 */
package app.media;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import reactive.BitmapFuture;

import android.graphics.Bitmap;

import com.taobao.drabelor.tracking.TrackerRegistry;

import app.media.format.MediaSource;

import extract.FrameExtractionTask;

import io.reactivex.disposables.Disposable;

import thumbnail.TimelineThumbnailer;

public class FrameSequenceExtractor implements TimelineThumbnailer {
    public BitmapFuture<MediaSource> source;
    public long[] timeRanges;
    public int imageSize;
    public TimelineThumbnailer.OnProgressCallback progressCallback;

    @Override
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
    @Override
    public void setTimeRange(long fromUSec, long toUSec, int elemNum) {
        // The times start at fromUSec and step by (toUSec - fromUSec) / elemNum, so toUSec itself
        // is never reached: 0 to 1000 with 4 elements gives 0, 250, 500, 750. elemNum must be at
        // least 1, because zero makes the division throw.
        timeRanges = new long[elemNum];
        long interval = (toUSec - fromUSec) / elemNum;
        timeRanges[0] = fromUSec;
        for(int i = 0; i < timeRanges.length - 1; i++) {
            timeRanges[i + 1] = timeRanges[i] + interval;
        }
    }
    @Override
    public void setOnProgressCallback(TimelineThumbnailer.OnProgressCallback callback) {
        this.progressCallback = callback;
    }
    @Override
    public void setTimeList(long[] timePointsUSec) {
        timeRanges = timePointsUSec;
    }

    public TimelineThumbnailer setSource(BitmapFuture<MediaSource> source) {
        this.source = source;
        return this;
    }

    @Override
    public Disposable start() {
        // The callback is read once here, so setting another one later does not affect an
        // extraction that is already running.
        TimelineThumbnailer.OnProgressCallback cb = progressCallback;
        FrameExtractionTask.OnFrameCallback callback = cb == null ? null : (i, bitmap) -> notifyProgress(cb, i, bitmap);
        return source.flatMapCompletable(mediaSource -> createExtraction(callback, mediaSource))
                     .subscribe(FrameSequenceExtractor::onComplete, FrameSequenceExtractor::onError);
    }

    private void notifyProgress(TimelineThumbnailer.OnProgressCallback listener, int i, Bitmap bitmap) {
        listener.onProgress(this, i, bitmap);
    }

    private Completable createExtraction(FrameExtractionTask.OnFrameCallback callback, MediaSource mediaSource) throws Exception {
        return Completable.create(emitter -> startExtraction(mediaSource, callback, emitter));
    }

    private void startExtraction(MediaSource mediaSource, FrameExtractionTask.OnFrameCallback callback, CompletableEmitter emitter) throws Exception {
        FrameExtractionTask sequence = new FrameExtractionTask(mediaSource, timeRanges, imageSize, callback);
        sequence.start();
        // Cancelling the emitter, for example by disposing the Disposable returned from start,
        // cancels the running task.
        emitter.setCancellable(sequence);
    }

    public static void onComplete() throws Exception {
    }

    public static void onError(Throwable e) throws Exception {
        TrackerRegistry.sendError(0, e);
    }
}
