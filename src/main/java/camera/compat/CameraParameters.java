package camera.compat;

import android.hardware.Camera;

/**
 * Base of the vendor compat parameter sets: keeps the legacy Camera.Parameters they start from.
 */
public class CameraParameters {

    protected final Camera.Parameters parameters;

    public CameraParameters(Camera.Parameters prototypeParameters) {
        this.parameters = prototypeParameters;
    }
}
