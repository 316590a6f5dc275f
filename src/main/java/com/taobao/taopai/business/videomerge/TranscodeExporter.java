/*
 * Runs a MediaTranscoder export of a session into a given file and relays its progress, error and
 * completion to a VideoMergeCallback. startExport stores the session and output file before it
 * creates and starts the transcoder, because onComplete later reads both. On completion the file
 * is added to the media store on a pool thread, while the listener gets the absolute path straight
 * away.
 */
package com.taobao.taopai.business.videomerge;

import android.content.Context;
import android.os.AsyncTask;

import com.taobao.taopai.mediafw.MediaPipelineException;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.media.MediaTranscoder;
import app.util3.FileHelper;

import java.io.File;

public class TranscodeExporter implements MediaTranscoder.Callback {

    /**
     * Null until startExport runs, so cancel2 does nothing before then.
     */
    public MediaTranscoder transcoder;
    public final Context context;

    public SessionClient session;
    public File outputFile;
    public final VideoMergeCallback listener;


    public TranscodeExporter(Context context, VideoMergeCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void cancel2() {
        if (transcoder != null) {
            transcoder.cancel();
        }
    }

    public void startExport(MediaFactory factory, SessionClient session, File outputFile, boolean isUltraFast, int bitRate) {
        this.session = session;
        this.outputFile = outputFile;
        // A positive bit rate picks the bit-rate overload and isUltraFast is ignored; zero or a
        // negative value falls back to the ultra-fast flag.
        if (bitRate > 0) {
            transcoder = factory.createExportTranscoder(session, outputFile, this, this::onProgress, bitRate);
        } else {
            transcoder = factory.createExportTranscoder(session, outputFile, this, this::onProgress, isUltraFast);
        }
        transcoder.start();
    }


    /**
     * Drops the progress argument and passes duration through unchanged, so this listener gets the
     * raw value rather than a fraction.
     */
    public final void onProgress(MediaTranscoder transcoder, int progress, final float duration) {
        listener.onProgress(duration);
    }

    @Override
    public void onError(MediaTranscoder transcoder, MediaPipelineException exception) {
        listener.onError(exception);
    }

    @Override
    public void onComplete(MediaTranscoder transcoder) {
        // The media-store insert is skipped when no session was set, but the listener is still
        // notified.
        if (session != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this::insertIntoMediaStore);
        }
        listener.onComplete(this.outputFile.getAbsolutePath());
    }

    private void insertIntoMediaStore() {
        FileHelper.createVideoInMediaStore(context, outputFile);
    }
}
