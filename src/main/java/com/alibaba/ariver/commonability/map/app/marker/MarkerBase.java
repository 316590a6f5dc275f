package com.alibaba.ariver.commonability.map.app.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

/** A marker drawn by the map container itself: measure() sizes it, draw() hands back its bitmap. */
public abstract class MarkerBase {

    /** Hands the drawn bitmap back, with a status code (0 when drawn). */
    public interface BitmapCallback {
        void call(Bitmap bitmap, int code);
    }

    public final H5MapContainer mapContainer;
    /** The bitmap's width, as measure() found it. */
    public int authLocation;
    /** The bitmap's height, as measure() found it. */
    public int totalHeight;

    public MarkerBase(H5MapContainer view) {
        this.mapContainer = view;
    }

    public Context getContext() {
        return mapContainer != null ? mapContainer.getContext() : null;
    }

    public abstract boolean measure();

    public abstract void draw(BitmapCallback callback);
}
