/*
 * Base of the surface the embedded camera draws its preview on. A subclass supplies the view and
 * its readiness, and calls dispatchSurfaceChanged or dispatchSurfaceUpdated to tell the one
 * Callback set through setCallback. It also keeps two size pairs, set by setSize and setFrameSize,
 * which read 0 until they are set.
 */
package camerabase;

import android.graphics.SurfaceTexture;
import android.view.View;

import javax.microedition.khronos.egl.EGLContext;

/** The surface the embedded camera draws its preview on; the camera impl listens for its surface changes. */
public abstract class PreviewImpl {

    public interface Callback {
        void onSurfaceChanged();

        void onSurfaceUpdated();
    }

    private Callback callback;
    private int width;
    private int height;
    private int frameWidth;
    private int frameHeight;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract View getView();

    public abstract boolean isReady();

    /**
     * The texture, buffer size, external texture and shared context hooks default to null, no
     * action or 0. A subclass has to override them to provide them.
     */
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public void setBufferSize(int width, int height) {
    }

    public int getExternalTexture() {
        return 0;
    }

    public EGLContext getSharedContext() {
        return null;
    }

    /**
     * With no callback set, the event is dropped. Calling setCallback again replaces the earlier
     * callback.
     */
    public void dispatchSurfaceChanged() {
        if (callback != null) {
            callback.onSurfaceChanged();
        }
    }

    public void dispatchSurfaceUpdated() {
        if (callback != null) {
            callback.onSurfaceUpdated();
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }
}
