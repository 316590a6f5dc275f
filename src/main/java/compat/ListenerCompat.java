package compat;

import android.graphics.SurfaceTexture;
import android.os.Handler;

/**
 * Listener set-up that differs between platform versions.
 */
public class ListenerCompat {

    /** Frame-available callbacks run on the handler's thread (API 21 and later); before that on the thread that made the texture. */
    public static void setOnFrameAvailableListener(SurfaceTexture surfaceTexture,
                                                   SurfaceTexture.OnFrameAvailableListener listener,
                                                   Handler handler) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            surfaceTexture.setOnFrameAvailableListener(listener, handler);
        } else {
            surfaceTexture.setOnFrameAvailableListener(listener);
        }
    }
}
