package org.chromium.base;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.IOException;

/**
 * Support Android P+ image decoder API.
 */
/* package */ abstract class ImageDecoderHelper {
    /**
     * This method decodes an image from a URI with ContentResolver on Android P+
     */
    public static Bitmap decodeBitmap(ContentResolver contentResolver, Uri uri) throws IOException {
       // ImageDecoder needs API 28 or higher, so callers must check the version; decode failures
       // surface as IOException.
       return  ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
    }
}
