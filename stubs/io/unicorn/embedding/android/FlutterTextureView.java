// Stand-in for the unicorn engine's TextureView render surface. Plain stand-in: a TextureView that
// registers with the renderer it is attached to; nothing draws into it.
package io.unicorn.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.renderer.RenderSurface;
import io.unicorn.embedding.engine.renderer.Renderer;

public class FlutterTextureView extends TextureView implements RenderSurface {
    private Renderer renderer;
    private FlutterEngine engine;
    private boolean valid = true;
    private boolean paused;

    public FlutterTextureView(Context context) {
        this(context, null);
    }

    public FlutterTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    @Override
    public void attachToRenderer(Renderer renderer) {
        if (this.renderer != null && this.renderer != renderer) {
            this.renderer.stopRenderingToSurface();
        }
        this.renderer = renderer;
        paused = false;
        renderer.startRenderingToSurface(this);
    }

    @Override
    public void detachFromRenderer() {
        if (renderer != null) {
            if (renderer.getSurface() == this) {
                renderer.stopRenderingToSurface();
            }
            renderer = null;
        }
    }

    @Override
    public Renderer getAttachedRenderer() {
        return renderer;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void valid() {
        valid = true;
    }

    @Override
    public void invalid() {
        valid = false;
    }
}
