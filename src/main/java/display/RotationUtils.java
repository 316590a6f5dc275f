package display;

import android.view.Surface;

/**
 * Display rotation helpers.
 */
public final class RotationUtils {

    private RotationUtils() {
    }

    /**
     * @param rotation one of the Surface.ROTATION_* constants
     * @return the rotation in degrees, 0 for an unknown value
     */
    public static int getRotationDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
