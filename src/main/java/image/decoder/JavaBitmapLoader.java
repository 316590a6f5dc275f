/*
 * Decodes image files with BitmapFactory inside a BitmapFuture and uses the Bitmap itself as the
 * loader's handle. getInstance returns one shared instance.
 */
package image.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.cache.BitmapLoader;
import reactive.BitmapFuture;

/**
 * Decodes images of the render stage with the platform's BitmapFactory; the handle is the Bitmap.
 */
public class JavaBitmapLoader implements BitmapLoader {

    private static final JavaBitmapLoader INSTANCE = new JavaBitmapLoader();

    public static JavaBitmapLoader getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public BitmapFuture<Object> loadBitmap(@NonNull String url) {
        return BitmapFuture.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            // decodeFile returns null for a missing or undecodable file. That null is turned into
            // an exception, so the future fails instead of yielding null.
            if (bitmap == null) {
                throw new IllegalArgumentException("cannot decode " + url);
            }
            return bitmap;
        });
    }

    @Override
    public Bitmap getBitmap(Object bitmap) {
        return (Bitmap) bitmap;
    }

    /**
     * Recycles the bitmap, so the handle must not be drawn or read after release.
     */
    @Override
    public void releaseBitmap(Object bitmap) {
        ((Bitmap) bitmap).recycle();
    }
}
