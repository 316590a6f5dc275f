package image.decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.cache.BitmapLoader;
import reactive.BitmapFuture;

/**
 * Decodes images of the render stage in the media engine's native library; getInstance throws
 * when the library is not loaded, and callers fall back to JavaBitmapLoader.
 */
public class NativeBitmapLoader implements BitmapLoader {

    private static NativeBitmapLoader instance;

    public static synchronized NativeBitmapLoader getInstance() {
        if (instance == null) {
            nInitialize();
            instance = new NativeBitmapLoader();
        }
        return instance;
    }

    @Nullable
    @Override
    public BitmapFuture<Object> loadBitmap(@NonNull String url) {
        return BitmapFuture.fromCallable(() -> nDecode(url));
    }

    @Override
    public Bitmap getBitmap(Object bitmap) {
        return (Bitmap) bitmap;
    }

    @Override
    public void releaseBitmap(Object bitmap) {
        ((Bitmap) bitmap).recycle();
    }

    private static native void nInitialize();

    private static native Bitmap nDecode(String url);
}
