package com.taobao.taopai.tracking;

import java.io.File;

/**
 * Told of the steps of a video import.
 */
public interface ImportTrackerListener {

    void onStart();

    void onStop();

    void onImportBegin(String inputFilePath);

    void onImportEnd(Throwable error, File file);

    MuxerTracker getMediaMuxerTracker();
}
