package app.map3;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * Adds access to the platform Bitmap on top of MapSDKNode.
 */
public interface MapBitmap<T> extends MapSDKNode<T> {
    Bitmap getBitmap();
}
