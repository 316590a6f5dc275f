/*
 * Tracks one export run. onExportBegin starts a clock, reports the start and opens an "export"
 * function on a Mission created from the session's bootstrap. Render and mux callbacks count
 * frames, and onExportEnd probes the output file, reports the result and closes the function. The
 * object returns itself as its muxer tracker, so each written sample reaches onWriteMediaSimple.
 */
package com.taobao.drabelor.business.ut;

import app.media.MediaFormats;
import com.taobao.taopai.business.ut.VideoMediaTracker;

import android.media.MediaFormat;
import android.os.SystemClock;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.taopai.tracking.Mission;
import com.taobao.tixel.dom.v1.TrackGroup;

import app.log.Logger;
import app.export2.SessionClient;
import app.common.MediaUtils;
import app.util3.TrackGroupFactory;

import java.util.HashMap;
import java.util.Map;

public class ExportTracker
    implements ExportTrackerListener, com.taobao.taopai.tracking.MuxerTracker {
    public final DrabelorParams params;
    /**
     * Incremented once per rendered frame and not reset by onStart; it feeds the frame-rate
     * fallback in onExportEnd.
     */
    public int renderedFrameCount;

    /**
     * Number of samples written to video tracks; onStart resets it, and a successful export stores
     * it as the frame count.
     */
    public long videoFrameCount;

    public long exportStartTime;

    public Mission mission;

    public ExportTracker(DrabelorParams params, SessionClient sessionClient) {
        this.params = params;
        mission = sessionClient.getBootstrap().createMission(sessionClient);
    }

    @Override
    public void onStart() {
        videoFrameCount = 0;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onVideoDecodeFrameBegin() {

    }

    @Override
    public void onVideoDecodeFrameEnd(long timestamp) {

    }

    @Override
    public void onVideoRenderFrameBegin() {

    }

    @Override
    public void onVideoRenderFrameEnd() {
        ++renderedFrameCount;
    }

    @Override
    public void onExportBegin(int canvasWidth, int canvasHeight) {
        exportStartTime = now();
        VideoMediaTracker.TRACKER.onVideoExportStart(params);

        mission.functionStart("export");
    }

    @Override
    public void onExportEnd(String outputUrl, int videoQuality, Throwable exception) {
        MediaFormat mediaFormat = null;

        // A failed probe falls back to an empty MediaFormat, so the result report and the track
        // tree still receive a non-null format.
        try {
            mediaFormat = MediaUtils.getMediaFileInfo(outputUrl);
        } catch (Throwable error) {
            mediaFormat = new MediaFormat();
        }

        if (null != mediaFormat) {
            final float frameRate = MediaFormats.getFrameRateF(mediaFormat, 0.f);
            // When the file reports no frame rate, it is derived from rendered frames over the
            // duration in microseconds: 300 frames over 10,000,000 µs gives 30.0.
            if (frameRate <= 0.f) {
                long duration = MediaFormats.getDuration(mediaFormat, 0);
                if (duration > 0) {
                    final float realFrameRate = 1000000f * renderedFrameCount / duration;
                    mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, realFrameRate);
                }
            }
        }

        final long elapsedMillis = now() - exportStartTime;

        VideoMediaTracker.TRACKER.onVideoExportResult(params, videoQuality, exception, elapsedMillis, mediaFormat);

        Logger.i("VideoExportTracker", "time = " + elapsedMillis + "  path = " + outputUrl);

        // Failure closes the function with the exception. Success attaches, under "mediaTrack", a
        // track tree built from the format plus the muxed video frame count.
        if (null != exception) {
            mission.functionEnd("export", false, exception);
        } else {
            MediaFormats.setFrameCount(mediaFormat, videoFrameCount);
            final TrackGroup mediaTrack = TrackGroupFactory.toTrackTree(mediaFormat);
            Map<String, Object> properties = new HashMap<>();
            properties.put("mediaTrack", mediaTrack);
            mission.functionEnd("export", properties);
        }
    }

    @Override
    public void onWriteMediaSimple(MediaFormat trackFormat) {
        final String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
        // Only the MIME prefix decides, so audio samples are not counted.
        if (mimeType.startsWith("video/")) {
            ++videoFrameCount;
        }
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public com.taobao.taopai.tracking.MuxerTracker getMediaMuxerTracker() {
        return this;
    }
}
