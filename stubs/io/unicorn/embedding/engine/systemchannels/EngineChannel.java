// Stand-in for the unicorn engine's channel to the render engine: keeps the gesture mode, overscroll
// listener and image-cache state a component sets (plain stand-in: no engine reads them).
package io.unicorn.embedding.engine.systemchannels;

import com.taobao.android.weex_framework.ui.GestureStateListener;

import io.unicorn.embedding.android.OverscrollListener;

public class EngineChannel {
    private boolean consumeEvents;
    private GestureStateListener gestureStateListener;
    private OverscrollListener overscrollListener;
    private boolean imageCachesCleaned;

    public void setEventConsumptionMode(boolean consume, GestureStateListener listener) {
        consumeEvents = consume;
        gestureStateListener = listener;
    }

    public void setOnOverscrollListener(OverscrollListener listener) {
        overscrollListener = listener;
    }

    public void cleanOrRecoverImageCaches(boolean clean) {
        imageCachesCleaned = clean;
    }
}
