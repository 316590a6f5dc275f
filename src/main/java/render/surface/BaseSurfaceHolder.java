/*
 * SurfaceHolder that wraps a Surface provided by subclasses and replays its lifecycle to the
 * registered callbacks. Most sizing and format setters do nothing, and canvas locking passes
 * straight to the current surface.
 */
package render.surface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public abstract class BaseSurfaceHolder implements SurfaceHolder {
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    public Surface surface;

    /**
     * Callbacks get surfaceDestroyed while the old surface is still held; it is then released.
     * Next they get surfaceCreated for the new one, and surfaceChanged only when width and height
     * are both positive. Passing null only tears down.
     */
    public void updateSurface(Surface newSurface, int format, int width, int height) {
        if (surface != null) {
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
        }
        this.surface = newSurface;
        if (surface != null) {
            for (Callback callback : callbacks) {
                callback.surfaceCreated(this);
            }
            for (Callback callback : callbacks) {
                if (width > 0 && height > 0) {
                    callback.surfaceChanged(this, format, width, height);
                }
            }
        }
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public Rect getSurfaceFrame() {
        return null;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public Canvas lockCanvas() {
        return lockCanvas(null);
    }

    @Override
    public Canvas lockCanvas(Rect dirtyRect) {
        // Needs a current surface; with none set, this throws NullPointerException.
        return surface.lockCanvas(dirtyRect);
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setFixedSize(int width, int height) {

    }

    @Override
    public void setFormat(int format) {

    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {

    }

    @Override
    public void setSizeFromLayout() {

    }

    /**
     * Swaps the surface without calling any callback and without releasing the previous one.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setType(int type) {

    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        surface.unlockCanvasAndPost(canvas);
    }
}
