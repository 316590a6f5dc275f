/*
 * Map SDK node contract that turns a Bitmap, a resource id or a View into a MapBitmap.
 */
package app.map3;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface BitmapDescriptorFactory2<T> extends MapSDKNode<T> {
    MapBitmap fromBitmap(Bitmap bitmap);

    MapBitmap fromResource(int resourceId);

    MapBitmap fromView(View view);
}
