/*
 * Watches the device's orientation sensor but reports only when the display's rotation constant
 * changes, as degrees. Each change goes to onDisplayOrientationChanged, and the last value is kept
 * for getLastKnownDisplayOrientation. Nothing is reported until enable gives it a display.
 */
package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/** Follows the rotation of the display the camera view is on and reports it in degrees (0, 90, 180, 270). */
public abstract class DisplayOrientationDetector {

    private final OrientationEventListener orientationEventListener;
    private Display display;
    private int lastKnownDisplayOrientation = 0;

    public DisplayOrientationDetector(Context context) {
        orientationEventListener = new OrientationEventListener(context) {
            // Starts at -1, which matches no rotation constant, so the first sensor event with a
            // display always dispatches.
            private int lastKnownRotation = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown angles, such as a device lying flat, are ignored, and so is every event
                // after disable clears the display.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || display == null) {
                    return;
                }
                int rotation = display.getRotation();
                // The sensor fires for small angle changes, but the callback runs only when the
                // display's rotation differs from the last one seen.
                if (lastKnownRotation != rotation) {
                    lastKnownRotation = rotation;
                    dispatchOnDisplayOrientationChanged(degrees(rotation));
                }
            }
        };
    }

    /**
     * Surface.ROTATION_0 and any other value fall through to 0.
     */
    private static int degrees(int rotation) {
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

    /**
     * The current rotation is reported at once, so a caller need not wait for the device to move.
     * A null display enables the sensor but reports nothing.
     */
    public void enable(Display display) {
        this.display = display;
        orientationEventListener.enable();
        if (display != null) {
            dispatchOnDisplayOrientationChanged(degrees(display.getRotation()));
        }
    }

    public void disable() {
        orientationEventListener.disable();
        display = null;
    }

    public int getLastKnownDisplayOrientation() {
        return lastKnownDisplayOrientation;
    }

    /**
     * The value is stored before the callback, so getLastKnownDisplayOrientation inside
     * onDisplayOrientationChanged already returns the new degrees.
     */
    void dispatchOnDisplayOrientationChanged(int displayOrientation) {
        lastKnownDisplayOrientation = displayOrientation;
        onDisplayOrientationChanged(displayOrientation);
    }

    public abstract void onDisplayOrientationChanged(int displayOrientation);
}
