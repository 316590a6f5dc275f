/*
 * Thin camera facade that forwards every query and setting (facing, flash, state, focus client) to
 * the injected ProviderDelegate and stores nothing itself. The four CAMERA_STATE_* strings are
 * constants for callers; no method here reads or compares them. As a Feature, it reports its class
 * name as its type, and commit does nothing.
 */
package app.capture;

import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;

import camera.AutoFocusController;

public class CameraWrapper implements Feature {

    public static final String CAMERA_STATE_STOP = "camera_state_stop";

    public static final String CAMERA_STATE_OPEN = "camera_state_open";

    public static final String CAMERA_STATE_CONFIGURE = "camera_state_configure";

    public static final String CAMERA_STATE_PREVIEWSTART = "camera_state_previewStart";

    /**
     * Every method reads this field without a null check, so it must be non-null before any call.
     */
    public ProviderDelegate provider;

    public CameraWrapper(ProviderDelegate provider) {

        this.provider = provider;

    }

    public String getCameraState() {
        return provider.getCameraState();
    }

    public boolean hasFrontFacingCamera() {
        return provider.hasFrontFacingCamera();
    }

    public int getCameraFacing() {
        return provider.getCameraFacing();
    }

    public void setCameraFacing(int cameraFacing) {
        provider.setCameraFacing(cameraFacing);
    }

    public boolean isFlashLightEnable() {
        return provider.isFlashLightEnable();
    }

    /**
     * Toggling is left to the provider; use setCameraFacing to pick a side explicitly.
     */
    public void switchCameraFacing() {
        provider.switchCamera();
    }

    public boolean isFlashOn() {
        return provider.isFlashOn();
    }

    public void setFlashOn(boolean enable) {
        provider.setFlashOn(enable);
    }

    public AutoFocusController getCameraClient() {
        return provider.getCameraClient();
    }

    @Override
    public String getType() {
        // The fully qualified class name gives each Feature implementation its own type string.
        return CameraWrapper.class.getName();
    }


    @Override
    public void commit() {

    }
}
