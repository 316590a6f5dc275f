/*
 * Bundles a crop rectangle, the current image rectangle, the scale and the angle into one value
 * object with public fields and matching getters.
 */
package app.crop;

import android.graphics.RectF;

/**
 * A simple container to hold the states of a crop object
 */
public class CropState {
    public RectF cropRect;
    public RectF currentImageRect;
    public float currentScale;
    public float currentAngle;

    public RectF getCropRect() {
        return cropRect;
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public RectF getCurrentImageRect() {
        return currentImageRect;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    /**
     * Stores the given RectF references as they are, so later changes the caller makes to those
     * rectangles show through this state.
     */
    public CropState(RectF cropRect,RectF currentImageRect, float currentScale, float currentAngle) {
        this.cropRect = cropRect;
        this.currentImageRect = currentImageRect;
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
