/*
 * Wraps an SDK BitmapDescriptor behind the app's MapBitmap interface so callers can read its
 * Bitmap without touching the SDK type.
 */
package app.map.adapter;

import android.graphics.Bitmap;

import app.map.base.AMapSdkWrapper;
import app.map3.MapBitmap;

import com.amap.api.maps.model.BitmapDescriptor;

public class BitmapDescriptorWrapper extends AMapSdkWrapper<BitmapDescriptor> implements MapBitmap<BitmapDescriptor> {

    public BitmapDescriptorWrapper(BitmapDescriptor sdkObject) {
        super(sdkObject);
    }

    @Override
    public Bitmap getBitmap() {
        // A wrapper built around null returns null rather than throwing.
        if (sdkObject != null) {
            return sdkObject.getBitmap();
        }
        return null;
    }
}
