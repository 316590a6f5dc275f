/*
 * Static helpers over UCRawDataResources and BinaryLayoutInflater. Raw bytes are fetched by
 * resource id and can be inflated into a View, decoded into a Drawable, or searched for a child
 * view by string id. toPixels converts a dimension string with the given DisplayMetrics through
 * DimensionConverter.
 */
package org.chromium.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.chromium.base.dynamiclayoutinflator.BinaryLayoutInflater;
import org.chromium.base.dynamiclayoutinflator.DimensionConverter;

public abstract class ResourceLoader {
    public ResourceLoader() {
        super();
    }

    public static byte[] loadRawBytes(int resourceId) {
        return UCRawDataResources.getRawData(resourceId);
    }

    public static View resolveView(View root, String id) {
        return BinaryLayoutInflater.findView(root, id);
    }

    /**
     * Same as passing loadRawBytes(resourceId) to the inflater.
     */
    public static View inflateLayout(Context context, int resourceId) {
        return BinaryLayoutInflater.inflate(context, UCRawDataResources.getRawData(resourceId));
    }

    public static Drawable decodeDrawable(ContextThemeWrapper wrapper, byte[] data) {
        return BinaryLayoutInflater.createDrawable(wrapper, data);
    }

    public static int toPixels(String dimension, DisplayMetrics metrics) {
        return DimensionConverter.stringToDimensionPixelSize(dimension, metrics);
    }
}
