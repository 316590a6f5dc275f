package com.taobao.taopai.stage;

/**
 * Told when a frame has been rendered.
 */
public interface ExportContext {

    void onFrameRenderFinish(long timeMillis);
}
