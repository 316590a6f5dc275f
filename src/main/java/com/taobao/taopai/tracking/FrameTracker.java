package com.taobao.taopai.tracking;

/**
 * Told of each rendered frame: its begin, the render steps it passes and its end.
 */
public interface FrameTracker {

    void onBeginFrame();

    void onEndFrame();

    void onRenderProgress(int step);
}
