/*
 * Holder fed with a SurfaceTexture from any thread. It wraps the texture in a new Surface and
 * applies it through updateSurface: directly when ThreadUtils reports the main handler's thread as
 * current, otherwise posted to the main looper. It also stores an OrientedSize consumer exposed
 * through ImageDescriptorHolder.
 */
package render.surface;

import app.media.OrientedSize;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.function.Consumer;
import app.render.ImageDescriptorHolder;
import app.util.android.ThreadUtils;

public class MainThreadSurfaceHolder extends BaseSurfaceHolder implements ImageDescriptorHolder {
    public SurfaceTexture surfaceTexture;
    public Consumer<OrientedSize> imageDescriptorConsumer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Consumer<OrientedSize> getImageDescriptorConsumer() {
        return imageDescriptorConsumer;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setImageDescriptorConsumer(Consumer<OrientedSize> imageDescriptorConsumer) {
        this.imageDescriptorConsumer = imageDescriptorConsumer;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture2) {
        this.surfaceTexture = surfaceTexture2;
        // The Surface is built on the calling thread; a null texture results in teardown only.
        final Surface newSurface = surfaceTexture2 != null ? new Surface(surfaceTexture2) : null;
        if (ThreadUtils.isCurrentThread(mainHandler)) {
            // Size 0×0 means this holder never triggers surfaceChanged.
            updateSurface(newSurface, 0, 0, 0);
        } else {
            mainHandler.post(() -> applySurface(newSurface));
        }
    }

    private void applySurface(Surface newSurface) {
        updateSurface(newSurface, 0, 0, 0);
    }
}
