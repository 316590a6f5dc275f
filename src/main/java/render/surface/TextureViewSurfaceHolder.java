/*
 * Turns TextureView SurfaceTextureListener events into SurfaceHolder callbacks by pushing a new
 * Surface through updateSurface whenever a texture becomes available or is resized. A fixed size
 * set through setFixedSize (both dimensions positive) pins the buffer size and the reported size
 * to viewWidth and viewHeight. lastWidth and lastHeight stop the surface from being rebuilt when a
 * size change repeats the current size.
 */
package render.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewSurfaceHolder extends BaseSurfaceHolder implements TextureView.SurfaceTextureListener {
    public int viewWidth;
    public int viewHeight;
    public SurfaceTexture surfaceTexture;
    public int lastWidth;
    public int lastHeight;

    public TextureViewSurfaceHolder(TextureView textureView) {
        textureView.setSurfaceTextureListener(this);
    }

    public final void applySurfaceTexture(SurfaceTexture curSurfaceTexture, int width, int height) {
        lastWidth = width;
        lastHeight = height;
        curSurfaceTexture.setDefaultBufferSize(viewWidth, viewHeight);
        updateSurface(new Surface(curSurfaceTexture), 0, width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        // With a fixed size, the view's reported size is replaced by viewWidth and viewHeight.
        if (hasFixedSize()) {
            width = viewWidth;
            height = viewHeight;
        }
        applySurfaceTexture(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surfaceTexture = null;
        Surface curSurface = getSurface();
        updateSurface(null, 0, 0, 0);
        if (curSurface != null) {
            curSurface.release();
        }
        // Returning true lets TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (hasFixedSize()) {
            // With a fixed size, only the buffer size is set again; the surface is not rebuilt.
            surface.setDefaultBufferSize(viewWidth, viewHeight);
        } else if (width != lastWidth || height != lastHeight) {
            applySurfaceTexture(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (hasFixedSize()) {
            surface.setDefaultBufferSize(viewWidth, viewHeight);
        }
    }

    @Override
    public void setFixedSize(int width, int height) {
        // Only a real change is applied; with a live texture, the surface is rebuilt at the new
        // size.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            if (surfaceTexture != null) {
                applySurfaceTexture(surfaceTexture, width, height);
            }
        }
    }

    public final boolean hasFixedSize() {
        return viewWidth > 0 && viewHeight > 0;
    }
}
