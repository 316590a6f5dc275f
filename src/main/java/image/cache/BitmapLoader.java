/*
 * Loads a bitmap handle by URL, maps the opaque handle to a Bitmap and releases it.
 */
package image.cache;

import reactive.BitmapFuture;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BitmapLoader {

    @Nullable
    BitmapFuture<Object> loadBitmap(@NonNull String url);

    Bitmap getBitmap(Object bitmap);

    void releaseBitmap(Object bitmap);


}
