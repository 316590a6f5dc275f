/*
 * Turns a Bitmap, an Android resource id or a View into an app MapBitmap by calling the SDK's
 * static BitmapDescriptorFactory methods and wrapping the result in a BitmapDescriptorWrapper. A
 * null descriptor from the SDK comes back as null rather than as a wrapper around null, so callers
 * must check the result before using it.
 */
package app.map.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.map.base.AMapSdkWrapper;
import app.map3.BitmapDescriptorFactory2;
import app.map3.MapBitmap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapBitmapFactory extends AMapSdkWrapper<BitmapDescriptorFactory> implements BitmapDescriptorFactory2<BitmapDescriptorFactory> {

    public MapBitmapFactory(BitmapDescriptorFactory sdkObject) {
        super(sdkObject);
    }

    @Override
    public MapBitmap fromBitmap(Bitmap image) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(image);
        if (bitmapDescriptor != null) {
            return new BitmapDescriptorWrapper(bitmapDescriptor);
        }
        return null;
    }

    @Override
    public MapBitmap fromResource(int resourceId) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId);
        if (bitmapDescriptor != null) {
            return new BitmapDescriptorWrapper(bitmapDescriptor);
        }
        return null;
    }

    @Override
    public MapBitmap fromView(View view) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        if (bitmapDescriptor != null) {
            return new BitmapDescriptorWrapper(bitmapDescriptor);
        }
        return null;
    }
}
