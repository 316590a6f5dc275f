/*
 * Wraps video-level editing of a project: trimming the video track group, canvas size, aspect
 * ratio and record-clip calls, plus thumbnail creation. A trim goes through updateVideo, which
 * stores the range and a CutListener, and then cutVideo. cutVideo marks the cut in the project,
 * tells the provider and reports start and finish to the listener. Ratio and clip calls pass
 * straight to the ProviderDelegate, and thumbnailers come from factories on the SessionClient's
 * bootstrap.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;

import app.capture.Feature;

import app.export2.SessionClient;

import thumbnail.Thumbnailer;
import thumbnail.TimelineThumbnailer;

import project.compat.ProjectCompat;

import java.util.ArrayList;

/**
 * 视频剪辑信息，包括视频宽高，比例，时长等信息
 */
public class VideoEditor extends BaseObservable implements Feature {

    public Project project;
    public ProviderDelegate provider;
    public SessionClient host;
    /**
     * Fetched once in the constructor and kept for the editor's whole lifetime.
     */
    public final TrackGroup trackGroup;
    /**
     * Set to true by updateVideo even when that call returns before cutting; nothing in this class
     * resets it.
     */
    public boolean videoCut;

    public VideoEditor(SessionClient host, Project project, ProviderDelegate provider) {
        this.project = project;
        this.provider = provider;
        this.host = host;
        trackGroup = ProjectCompat.getVideoTrackGroup(project);
    }

    @Override public String getType() {
        return VideoEditor.class.getName();
    }

    @Override public void commit() {}

    public boolean isVideoCut() {
        return videoCut;
    }

    public final void cutVideo() {
        // An empty video group returns before any listener call, so onStartCut and onFinishCut
        // either both run or neither does.
        if (!trackGroup.hasChildNodes()) {
            return;
        }
        if (cutListener!= null) {
            cutListener.onStartCut();
        }
        // Once this point is reached, onFinishCut is called with true.
        ProjectCompat.setCutDelete(project, true);
        if (provider != null) {
            provider.videoCut();
        }
        notifyPropertyChanged(8);
        if (cutListener != null) {
            cutListener.onFinishCut(true);
        }
    }
    /**
     * Holds the last listener passed to updateVideo, and it stays set after the cut finishes.
     */
    public CutListener cutListener;
    public interface CutListener {
        void onStartCut();
        void onFinishCut(boolean success);
    }

    public void updateVideo(final long videoStartTime, final long videoEndTime, final CutListener listener) {
        // The flag and listener are stored before the null check, so even a null group leaves the
        // editor marked as cut.
        videoCut = true;
        cutListener = listener;
        if (trackGroup == null) {
            return;
        }
        // The new start and end are written into the project before cutVideo checks the group and
        // records the cut.
        ProjectCompat.setVideoTimeRangeUs(project.getDocument(), trackGroup, videoStartTime, videoEndTime);
        cutVideo();
    }

    public void setSupportRatios(ArrayList<Integer> ratios) {
        provider.setSupportRatios(ratios);
    }

    public int getRecordClipCount() {
        return provider.getRecordClipCount();
    }

    public void deleteLastRecordClip() {
        provider.deleteLastRecordClip();
    }

    public void setVideoRatio(int ratio) {
        provider.setVideoRatio(ratio);
    }

    public Integer getCurrentRatio(){
        return provider.getCurrentRatio();
    }

    public Integer getNextRatio() {
        return provider.getNextRatio();
    }
    public long getDurationMs(){
        return ProjectCompat.getDurationMillis(project);
    }

    public void setVideoSize(int width, int height) {
        // When the bootstrap reports draw engine type 0, which isDrawEngineSoftware treats as
        // software, size requests are ignored.
        if (isDrawEngineSoftware()) {
            return;
        }
        if (project != null) {
            final TixelDocument document = project.getDocument();
            final int oldWidth = document.getWidth();
            final int oldHeight = document.getHeight();
            // An unchanged size skips setCanvasSize.
            if (oldWidth == width && oldHeight == height) {
                return;
            }
            document.setCanvasSize(width, height);
        }
    }

    public boolean isAspectRatioModeLocked() {
        return provider.isAspectRatioModeLocked();
    }

    public interface FrameCallback {
        void onFrameSuccess(int index, Bitmap bitmap);
    }

    public static void notifyFrame(FrameCallback callback, TimelineThumbnailer thumbnailer, int index, Bitmap bitmap) {
        // A null bitmap or a null callback is dropped silently, so the callback only ever receives
        // non-null bitmaps.
        if (bitmap == null || callback == null) {
            return;
        }

        callback.onFrameSuccess(index, bitmap);
    }

    public void getFrames(int key, long start, long end, final int size, final FrameCallback callback) {
        // Each call builds and starts a new timeline thumbnailer for the given range, key and
        // image size. Frames arrive through its progress callback, one call per index, and are
        // filtered by notifyFrame.
        TimelineThumbnailer thumbnailer = host.getBootstrap().createTimelineThumbnailer(host);
        thumbnailer.setTimeRange(start, end, key);
        thumbnailer.setImageSize(size);
        thumbnailer.setOnProgressCallback((sender, index, bitmap) -> notifyFrame(callback, sender, index, bitmap));
        thumbnailer.start();
    }

    public Thumbnailer createThumbnailer() {
        return host.getBootstrap().createThumbnailer(host);
    }

    public TimelineThumbnailer createTimelineThumbnailer() {
        return host.getBootstrap().createTimelineThumbnailer(host);
    }

    public int getVideoWidth() {
        // Both size getters return 0 when there is no project.
        return project == null ? 0 : project.getWidth();
    }

    public int getVideoHeight() {
        return project == null ? 0 : project.getHeight();
    }

    public final boolean isDrawEngineSoftware() {
        return host.getBootstrap().getDrawEngineType() == 0;
    }
}
