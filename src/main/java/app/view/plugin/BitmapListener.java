/*
 * Callback interface with one hook, afterSetBitmap, handed the bitmap concerned.
 */
package app.view.plugin;

import android.graphics.Bitmap;

public interface BitmapListener {
    void afterSetBitmap(Bitmap bitmap);
}
