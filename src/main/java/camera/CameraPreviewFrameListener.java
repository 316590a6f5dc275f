package camera;

import android.graphics.Bitmap;

/**
 * Receives the preview frame taken as a bitmap when recording starts.
 */
public interface CameraPreviewFrameListener {
    void onFirstFrame(Bitmap frame);
}
