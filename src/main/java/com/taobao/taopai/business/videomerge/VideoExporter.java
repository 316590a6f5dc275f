/*
 * Builds an app.media3.VideoExporter from the factory, registers method references for completion,
 * error and progress, sets the output path and only then starts it. Progress becomes a fraction of
 * the exporter's total duration. Errors are rewrapped as a RuntimeException that carries only the
 * message. On completion the listener gets the exporter's reported path while the file is added to
 * the media store in the background.
 */
package com.taobao.taopai.business.videomerge;

import android.content.Context;
import android.os.AsyncTask;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.util3.FileHelper;

import java.io.File;

/**
 * Wraps app.media3.VideoExporter and turns its callbacks into VideoMergeCallback events.
 */
public class VideoExporter {

    public Context context;
    public SessionClient session;
    public app.media3.VideoExporter exporter;

    public final VideoMergeCallback listener;

    public VideoExporter(Context context, VideoMergeCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    public void start(MediaFactory factory, SessionClient session, File outputPath, boolean isUltraFast, int bitRate) {

        this.session = session;

        // A positive bit rate selects the bit-rate overload; otherwise the ultra-fast flag decides
        // the exporter setup.
        if (bitRate > 0) {
            exporter = factory.createExporter(session, bitRate);
        } else {
            exporter = factory.createExporter(session, isUltraFast);
        }

        exporter.setShardMask(-131073);
        exporter.setOnCompletionCallback(this::onCompletion);
        exporter.setOnErrorCallback(this::onExportError);
        exporter.setOnProgressCallback(this::onProgress);
        exporter.setOutputPath(outputPath);

        exporter.start();
    }

    public void cancel() {
        if (exporter != null) {
            exporter.cancel();
        }
    }

    public final void onProgress(app.media3.VideoExporter exporter, int progress, float duration) {
        // Only callbacks whose progress is 0 are forwarded, as duration divided by the exporter's
        // total duration: 5 over 20 gives 0.25. A total of exactly 0 is skipped so nothing is
        // divided by zero.
        if (progress == 0) {
            float max = this.exporter.getDuration();
            if (Float.compare(max, 0) != 0) {
                listener.onProgress(duration / max);
            }
        }
    }

    public final void onExportError(app.media3.VideoExporter exporter, Throwable throwable) {
        // Only the message is kept; the original throwable's type and stack trace are not passed
        // on.
        listener.onError(new RuntimeException(throwable.getMessage()));
    }


    public final void onCompletion(app.media3.VideoExporter exporter, String path) {
        // Without a session the media-store insert is skipped, but the listener still gets the
        // path.
        if (session != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> insertIntoMediaStore(path));
        }
        listener.onComplete(path);
    }

    private void insertIntoMediaStore(String path) {
        FileHelper.createVideoInMediaStore(context, new File(path));
    }


}
