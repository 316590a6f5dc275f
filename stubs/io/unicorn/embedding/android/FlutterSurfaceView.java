// Stand-in for the unicorn engine's SurfaceView render surface. Plain stand-in: a SurfaceView that
// registers with the renderer it is attached to; nothing draws into it.
package io.unicorn.embedding.android;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.renderer.RenderSurface;
import io.unicorn.embedding.engine.renderer.Renderer;

public class FlutterSurfaceView extends SurfaceView implements RenderSurface {
    private Renderer renderer;
    private FlutterEngine engine;
    private boolean valid = true;
    private boolean paused;

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        this(context, null, renderTransparently);
    }

    public FlutterSurfaceView(Context context, AttributeSet attrs, boolean renderTransparently) {
        super(context, attrs);
        if (renderTransparently) {
            getHolder().setFormat(PixelFormat.TRANSPARENT);
            setZOrderOnTop(true);
        }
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
