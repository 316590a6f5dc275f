/*
 * Declares the camera client that screens drive: opening and closing the device, sending preview
 * frames to listeners and surfaces, focus, flash, zoom, exposure and still capture. Lifecycle
 * changes reach the CameraStateListener given to setCallback. Each focus request answers through
 * the AutoFocusListener passed with it. Choosing sizes is handed to VideoStrategy and
 * PictureStrategy, which get the supported sizes as int arrays and return the chosen one.
 */
package camera;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import app.media.OrientedSize;
import app.media3.ImageCallback;

/**
 * The camera client: open/close, preview targets, focus, flash, zoom, exposure and capture.
 */
public interface AutoFocusController {

    /**
     * Lifecycle events of a camera client.
     */
    interface CameraStateListener {
        /**
         * Every lifecycle event carries the client that raised it, so one listener can serve more
         * than one client.
         */
        void onOpen(AutoFocusController client);

        void onConfigure(AutoFocusController client);

        void onPreviewStart(AutoFocusController client);

        void onStop(AutoFocusController client);

        void onError(AutoFocusController client, int errorCode, Exception ex);
    }

    /**
     * Result of one focus request.
     */
    interface AutoFocusListener {
        /**
         * success reports whether focusing at the requested point worked, and the client comes
         * back as in the lifecycle events.
         */
        void onAutoFocus(boolean success, AutoFocusController client);
    }

    boolean isAutoFocusActive();

    /**
     * x and y are fractions of the preview. CameraOverlay sends a tap at (270, 480) on a 1080x1920
     * view as (0.25, 0.25) and the center as (0.5, 0.5). Both come with radiusRatio 0.1 and a null
     * listener.
     */
    void autoFocus(float x, float y, float radiusRatio, AutoFocusListener listener);

    @Deprecated
    void setFlashlight(boolean flashlight);

    void setFlashlight(int type, int mode);

    @Deprecated
    boolean getFlashlight();

    boolean hasFlashlight();

    void setFacing(int cameraFacing);

    int getFacing();

    boolean hasFrontFacingCamera();

    @Deprecated
    void setPreviewCaptureObserver(PreviewListener preview);

    void setPictureCaptureObserver(@Nullable ImageCallback picture);

    @Nullable
    CameraParameters getActiveStreamConfiguration();

    @Nullable
    CameraCharacteristicSet getActiveCameraCharacteristicSet();

    CaptureParameterSet getCaptureParameterSetAdapter();

    void start();

    void stop();

    void startPreview();

    void stopPreview();

    void takePicture();

    void takePicture(int timeout);

    void addOutputTarget(SurfaceHolder target);

    void addAccOutputTarget(SurfaceHolder target);

    void removeAccOutputTarget();

    float getZoomLevel();

    void zoom(float level);

    void zoom(boolean direction);

    void addCameraPreviewReceiver(PreviewListener receiver);

    void removeCameraPreviewReceiver(PreviewListener receiver);

    void addCameraPreviewFrameListener(CameraPreviewFrameListener listener);

    void removeCameraPreviewFrameListener(CameraPreviewFrameListener listener);

    @NonNull
    OrientedSize getPreviewImageDescription();

    @NonNull
    OrientedSize getPictureImageDescription();

    int getPreviewDisplayWidth();

    int getPreviewDisplayHeight();

    void setDisplayRotation(int degrees);

    void setAntibandingMode(int mode);

    int getAntibandingMode();

    int[] getSupportAntibandingModes();

    int getExposureCompensation();

    void setExposureCompensation(int compensation);

    @Deprecated
    void setRecordingHint(boolean recordingHint);

    boolean isCamera2();

    void setFirstFrameListener(FirstFrameListener listener);

    void setPermissionGranted(boolean granted);

    void onRecordStart();

    void onRecordEnd();

    /**
     * The strategy is asked for a preview size and a frame rate range from the camera's supported
     * lists, both given as int arrays.
     */
    void setVideoStrategy(VideoStrategy strategy);

    void setPictureStrategy(PictureStrategy strategy);

    void setCallback(CameraStateListener callback);
}
