// Stand-in for the unicorn engine's touch forwarder. Plain stand-in: no engine takes pointer data, so
// touches count as handled (the view's engine owns them) and generic motion events as not handled.
package io.unicorn.embedding.android;

import android.view.MotionEvent;

import io.unicorn.embedding.engine.renderer.Renderer;

public class AndroidTouchProcessor {
    private final Renderer renderer;
    private final boolean doTransform;

    public AndroidTouchProcessor(Renderer renderer, boolean doTransform) {
        this.renderer = renderer;
        this.doTransform = doTransform;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }
}
