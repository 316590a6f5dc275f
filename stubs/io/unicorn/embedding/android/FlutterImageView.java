// Stand-in for the unicorn engine's image-reader render surface. Plain stand-in: a View of the given
// size that registers with the renderer it is attached to; no image reader, so no frame is acquired.
package io.unicorn.embedding.android;

import android.content.Context;
import android.view.View;

import io.unicorn.embedding.engine.renderer.RenderSurface;
import io.unicorn.embedding.engine.renderer.Renderer;

public class FlutterImageView extends View implements RenderSurface {
    public enum SurfaceKind {
        background,
        overlay
    }

    private final SurfaceKind kind;
    private int width;
    private int height;
    private Renderer renderer;
    private boolean closed;
    private boolean valid = true;

    public FlutterImageView(Context context, int width, int height, SurfaceKind kind) {
        super(context);
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    public void resizeIfNeeded(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean acquireLatestImage() {
        return false;
    }

    public void closeImageReader() {
        closed = true;
    }

    @Override
    public void attachToRenderer(Renderer renderer) {
        this.renderer = renderer;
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
