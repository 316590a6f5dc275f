package com.taobao.taopai.stage;

/**
 * A stage told when one of its image sources changes its ready state.
 */
public interface PreviewStage {

    void onReadyStateChanged(Object source);
}
