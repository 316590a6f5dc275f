// Stand-in for the map vendor's SDK (com.amap.api.maps.model.BitmapDescriptor): a marker icon bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private int resourceId;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    BitmapDescriptor(int resourceId) {
        this((Bitmap) null);
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
