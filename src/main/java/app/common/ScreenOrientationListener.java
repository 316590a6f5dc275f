/*
 * Turns the raw orientation angles into the nearest quarter turn and calls the listener only when
 * that quarter turn changes.
 */
package app.common;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Device orientation for the record page: reports the orientation rounded to 0, 90, 180 or 270
 * degrees each time it changes.
 */
public class ScreenOrientationListener extends OrientationEventListener {

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation);
    }

    private final OrientationChangeListener listener;
    /**
     * -1 matches no rounded value, so the first known reading is always reported.
     */
    private int lastOrientation = -1;

    public ScreenOrientationListener(Context context, OrientationChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Unknown readings, such as with the device lying flat, are dropped and keep the last
        // value.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds to the nearest 90 degrees, wrapping 360 to 0: 44 gives 89/90*90 = 0, 46 gives
        // 91/90*90 = 90, and 350 gives 395/90*90 = 360, which becomes 0.
        int rounded = ((orientation + 45) / 90 * 90) % 360;
        if (rounded != lastOrientation) {
            lastOrientation = rounded;
            if (listener != null) {
                listener.onOrientationChanged(rounded);
            }
        }
    }
}
