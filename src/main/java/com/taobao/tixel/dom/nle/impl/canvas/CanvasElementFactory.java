/*
 * Implements PaintFactory by building this package's concrete types: a solid-color paint, a mosaic
 * backdrop, and a timed-point path made from a float array.
 */
package com.taobao.tixel.dom.nle.impl.canvas;

import androidx.annotation.ColorInt;

import app.graphics.Backdrop;
import app.graphics.PaintFactory;
import app.graphics.PropertyNode;

public class CanvasElementFactory implements PaintFactory {
    @Override
    public DefaultSolidColor createSolidColor(@ColorInt int color) {
        return new DefaultSolidColor(color);
    }

    @Override
    public Backdrop createBackdropMosaic() {
        return new BackdropMosaic();
    }

    @Override
    public PropertyNode fromTimedPointArrayToPath2D(float[] value) {
        return new TimedPointPath2D(value);
    }
}
