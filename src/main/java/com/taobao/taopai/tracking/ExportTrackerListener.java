/*
 * Callbacks of one video export: start and stop, the begin and end of each frame's decode and
 * render, the export's begin and end, and the muxer's tracker.
 */
package com.taobao.taopai.tracking;

/**
 * Told of the steps of a video export.
 */
public interface ExportTrackerListener {

    void onStart();

    void onStop();

    void onVideoDecodeFrameBegin();

    void onVideoDecodeFrameEnd(long timestamp);

    void onVideoRenderFrameBegin();

    void onVideoRenderFrameEnd();

    void onExportBegin(int canvasWidth, int canvasHeight);

    void onExportEnd(String outputUrl, int videoQuality, Throwable exception);

    MuxerTracker getMediaMuxerTracker();
}
