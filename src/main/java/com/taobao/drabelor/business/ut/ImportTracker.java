/*
 * Tracks one import run with a Mission from the session's bootstrap. onImportBegin probes the
 * input, reports the start and opens an "import" function. onWriteMediaSimple counts muxed video
 * samples, and onImportEnd probes the output file, closes the function and reports the result. The
 * object returns itself as its muxer tracker so that sample writes reach the counter.
 */
package com.taobao.drabelor.business.ut;

import app.media.MediaFormats;
import com.taobao.taopai.business.ut.VideoMediaTracker;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.tracking.ImportTrackerListener;
import com.taobao.taopai.tracking.Mission;
import com.taobao.tixel.dom.v1.TrackGroup;

import app.log.Logger;
import app.export2.SessionClient;
import app.common.MediaUtils;
import app.util3.TrackGroupFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImportTracker implements ImportTrackerListener, com.taobao.taopai.tracking.MuxerTracker {
    public static final String KEY_MEDIA_TRACK = "mediaTrack";

    public DrabelorParams params;

    public long importStartTime;

    public long videoFrameCount = 0;

    public Mission mission;

    public ImportTracker(DrabelorParams params, SessionClient sessionClient) {
        this.params = params;
        mission = sessionClient.getBootstrap().createMission(sessionClient);
    }

    @Override
    public void onStart() {
        videoFrameCount = 0;
    }

    @Override
    public void onStop() {
        Logger.i("VideoImportTracker", "mTotalVideoFrameCount = " + videoFrameCount);
    }

    @Override
    public void onImportBegin(String inputFilePath) {
        // Stays null when probing the input fails, and the start report then receives that null.
        MediaFormat format = null;
        try {
            format = MediaUtils.getMediaFileInfo(inputFilePath);
        } catch (Throwable e) {

        }
        VideoMediaTracker.TRACKER.onVideoImportStart(params, inputFilePath, format);
        // The clock starts after the probe and the start report, so their time is not part of the
        // measured import.
        importStartTime  = AbstractUtTracker.now();
        mission.functionStart("import");
    }

    @Override
    public void onImportEnd(@Nullable Throwable error, @Nullable File file) {
        // Elapsed time is taken before the output probe, so the probe is not counted.
        final long elapsedMillis = AbstractUtTracker.now() - importStartTime;
        MediaFormat mediaFormat = null;

        try {
            // A null file makes getAbsolutePath throw; like any other probe failure, this yields
            // an empty MediaFormat.
            mediaFormat = MediaUtils.getMediaFileInfo(file.getAbsolutePath());
        } catch (Throwable ignored) {
            mediaFormat = new MediaFormat();
        }

        Logger.i("VideoImportTracker", "elapsedMillis = " + elapsedMillis);
        // The function is closed before the result is reported.
        if (null != error) {
            mission.functionEnd("import", false, error);
        } else {
            MediaFormats.setFrameCount(mediaFormat, videoFrameCount);
            final TrackGroup mediaTrack = TrackGroupFactory.toTrackTree(mediaFormat);
            Map<String, Object> properties = new HashMap<>();
            properties.put(KEY_MEDIA_TRACK, mediaTrack);
            mission.functionEnd("import", properties);
        }

        VideoMediaTracker.TRACKER.onVideoImportResult(params, error, elapsedMillis, file, mediaFormat);
    }

    @Override
    public void onWriteMediaSimple(MediaFormat trackFormat) {
        String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
        // Only samples whose MIME type starts with "video/" are counted.
        if (mimeType.startsWith("video/")) {
            ++videoFrameCount;
        }
    }

    @Override
    public com.taobao.taopai.tracking.MuxerTracker getMediaMuxerTracker() {
        return this;
    }
}
