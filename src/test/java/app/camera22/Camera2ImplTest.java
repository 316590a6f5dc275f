/*
 * Opens a shadow camera through the system camera manager, then drives the client's device
 * callback directly and checks what its state listener receives.
 */
package app.camera22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.taobao.drabelor.tracking.AbstractTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.AutoFocusController;

/** The camera2 client: a camera just opened, before its preview runs, a device error while it is open, and the close that the error brings. */
@RunWith(RobolectricTestRunner.class)
public class Camera2ImplTest {
    /**
     * The error codes and the stop count the listener received, which the asserts read.
     */
    private final List<Integer> errors = new ArrayList<>();
    private int stops;
    private Camera2Impl camera;
    private Camera2Impl.DeviceCallback callback;

    /**
     * Registers camera "0", builds the client with a listener that records errors and stops, and
     * opens the camera with a DeviceCallback. Idling the main looper delivers the open before
     * isCameraOpened is checked.
     */
    private void openCamera() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Handler main = new Handler(Looper.getMainLooper());
        camera = new Camera2Impl(manager, new AutoFocusController.CameraStateListener() {
            @Override public void onOpen(AutoFocusController client) { }
            @Override public void onConfigure(AutoFocusController client) { }
            @Override public void onPreviewStart(AutoFocusController client) { }
            @Override public void onStop(AutoFocusController client) { stops++; }
            @Override public void onError(AutoFocusController client, int errorCode, Exception ex) {
                errors.add(errorCode);
            }
        }, main, new AbstractTracker() { }, false, 0);
        // The callback is created from the client itself and stored in its deviceCallback field
        // before openCamera, so the device events and the client refer to the same callback.
        callback = camera.new DeviceCallback();
        camera.deviceCallback = callback;
        manager.openCamera("0", callback, main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isCameraOpened());
    }

    @Test
    public void flashTurnedOnBeforeThePreviewRunsIsKept() throws Exception {
        openCamera();
        // The flash is turned on while the camera is open but no preview is configured, and it
        // must still read back as on.
        camera.setFlashlight(true);
        assertTrue(camera.getFlashlight());
    }

    @Test
    public void deviceErrorWhileOpenReachesTheListener() throws Exception {
        openCamera();
        // The error is fed straight to the callback together with the open device.
        callback.onError(camera.cameraDevice, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        // Runs any work the error handling queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE), errors);
    }

    @Test
    public void deviceClosedOnAnErrorReportsTheStop() throws Exception {
        openCamera();
        callback.onError(camera.cameraDevice, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one stop is expected from the single error.
        assertEquals(1, stops);
    }
}
