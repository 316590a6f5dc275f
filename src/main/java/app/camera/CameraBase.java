/*
 * Abstract base for camera back ends that implement AutoFocusController. Most operations stay
 * abstract, so each concrete back end must supply them. A smaller group gets defaults here. The
 * optional hooks are the accessory output targets, the preview frame listeners, the first-frame
 * listener, the permission flag and the record start/end notifications. These default to empty
 * bodies, so a back end that does not override one drops the call without error. Calls the base
 * cannot answer throw UnsupportedOperationException until overridden: facing, preview display
 * size, flashlight presence, the video and picture strategies, and the state callback. isCamera2
 * answers false unless a subclass says otherwise.
 */
package app.camera;

import app.media.OrientedSize;
import app.media3.ImageCallback;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import camera.AutoFocusController;
import camera.CameraPreviewFrameListener;
import camera.FirstFrameListener;
import camera.PictureStrategy;
import camera.PreviewListener;
import camera.VideoStrategy;
import camera.CameraParameters;

public abstract class CameraBase implements AutoFocusController {
    @Override
    public abstract boolean isAutoFocusActive();

    @Override
    public abstract void autoFocus(float x, float y, float radiusRadio, AutoFocusController.AutoFocusListener listener);

    @Override
    @Deprecated
    public abstract void setFlashlight(boolean flashlight);

    @Override
    public abstract void setFacing(int cameraFacing);

    @Override
    @Deprecated
    public abstract void setPreviewCaptureObserver(PreviewListener preview);

    @Override
    public abstract void setPictureCaptureObserver(@Nullable ImageCallback picture);

    /**
     * Throws unless overridden. CameraClient forwards getFacing straight to its back end, so a
     * back end without this override makes the facade's call throw too.
     */
    @Override
    public int getFacing() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public abstract CameraParameters getActiveStreamConfiguration();

    @Override
    @Deprecated
    public abstract boolean getFlashlight();

    @Override
    public abstract boolean hasFrontFacingCamera();

    @Override
    public abstract void start();

    @Override
    public abstract void stop();

    @Override
    public abstract void stopPreview();

    @Override
    public abstract void takePicture();

    @Override
    public abstract void addOutputTarget(SurfaceHolder target);

    /**
     * Empty default: a back end that does not override this accepts the target and ignores it, as
     * does the matching removal below.
     */
    @Override
    public void addAccOutputTarget(SurfaceHolder target){};

    @Override
    public void removeAccOutputTarget(){};

    @Override
    public abstract float getZoomLevel();

    @Override
    public abstract void zoom(float zoom);

    @Override
    public abstract void zoom(boolean direction);

    @Override
    public abstract void startPreview();

    @Override
    public abstract void addCameraPreviewReceiver(PreviewListener receiver);

    @Override
    public abstract void removeCameraPreviewReceiver(PreviewListener receiver);

    /**
     * Empty default. CameraClient keeps its own preview frame listener list and never forwards
     * these two calls to the back end.
     */
    @Override
    public void addCameraPreviewFrameListener(CameraPreviewFrameListener cameraPreviewFrameListener) {};

    @Override
    public void removeCameraPreviewFrameListener(CameraPreviewFrameListener cameraPreviewFrameListener) {};

    @Override
    @NonNull
    public abstract OrientedSize getPreviewImageDescription();

    @Override
    @NonNull
    public abstract OrientedSize getPictureImageDescription();

    @Override
    public abstract void setDisplayRotation(int deg);

    @Override
    public abstract void setAntibandingMode(int mode);

    @Override
    public abstract int getAntibandingMode();

    @Override
    public abstract int[] getSupportAntibandingModes();

    @Override
    public abstract int getExposureCompensation();

    @Override
    public abstract void setExposureCompensation(int compensation);

    @Override
    @Nullable
    public abstract CameraCharacteristicSet getActiveCameraCharacteristicSet();

    @Override
    public abstract CaptureParameterSet getCaptureParameterSetAdapter();

    @Override
    @Deprecated
    public abstract void setRecordingHint(boolean recording);

    /**
     * Only a back end that overrides this reports true. CameraClient returns whatever its back end
     * answers here.
     */
    @Override
    public boolean isCamera2() {
        return false;
    }

    /**
     * The display size throws here. CameraClient does not forward these two calls: it derives
     * width and height from getPreviewImageDescription instead.
     */
    @Override
    public int getPreviewDisplayHeight() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPreviewDisplayWidth() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasFlashlight() {
        throw new UnsupportedOperationException();
    }

    /**
     * Empty default. CameraClient detects the first frame itself from its own preview receiver and
     * never forwards this listener.
     */
    @Override
    public void setFirstFrameListener(FirstFrameListener firstFrameListener){};

    @Override
    public void setPermissionGranted(boolean granted) {};

    @Override
    public abstract void setFlashlight(int type, int mode);

    /**
     * Record start/end default to nothing. CameraClient uses its own copies to arm a one-frame
     * capture for its preview frame listeners.
     */
    @Override
    public void onRecordStart() {}

    @Override
    public void onRecordEnd() {}

    /**
     * Both strategy setters throw here. CameraClient stores the strategies itself and applies them
     * to the stream configuration when the camera opens.
     */
    @Override
    public void setVideoStrategy(VideoStrategy strategy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws here. CameraClient hands each back end a StateListener through its constructor
     * instead of calling this.
     */
    @Override
    public void setCallback(AutoFocusController.CameraStateListener callback){
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract void takePicture(int timeout);
}
