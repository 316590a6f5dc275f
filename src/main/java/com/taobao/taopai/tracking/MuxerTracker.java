package com.taobao.taopai.tracking;

import android.media.MediaFormat;

/**
 * Told when a muxer starts, writes a sample of a track and stops.
 */
public interface MuxerTracker {

    void onStart();

    void onStop();

    void onWriteMediaSimple(MediaFormat trackFormat);
}
