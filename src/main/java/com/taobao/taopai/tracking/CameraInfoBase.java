package com.taobao.taopai.tracking;

/**
 * Tracks frame rendering; told when the collector stops.
 */
public interface CameraInfoBase {

    void onStop();
}
