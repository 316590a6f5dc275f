package app.map3;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.h_2;

/**
 * Adds access to the platform Bitmap on top of h_2.
 */
public interface MapBitmap<T> extends h_2<T> {
    Bitmap getBitmap();
}
