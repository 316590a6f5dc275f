/*
 * Wraps a camera parameter set in the shared CameraParameters base and logs the device hardware
 * string on construction.
 */
package camera.compat;

import android.hardware.Camera;
import android.os.Build;

import com.alipay.mobile.bqcscanservice.e_2;

/**
 * VivoCompatibleSupplements
 */
public class VivoCameraParameters extends CameraParameters {

    public static final String TAG = "VivoCompatibleSupplements";

    public VivoCameraParameters(Camera.Parameters prototypeParameters) {
        super(prototypeParameters);
        // Only the constructor differs from the base: it logs Build.HARDWARE under an
        // adjustContrast label.
        e_2.d(TAG, "adjustContrast: hardware=" + Build.HARDWARE);
    }
}
