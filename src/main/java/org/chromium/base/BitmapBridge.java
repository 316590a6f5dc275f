package org.chromium.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import org.chromium.base.annotations.CalledByNativeUnchecked;

/**
 * Implementation for bitmap encode and decode functions in C++.
 */
public class BitmapBridge {
    /**
     * Define image format
     */
    final static int PNG_FOAMT = 0;
    final static int JPEG_FORMAT = 1;
    final static int WEBP_FORMAT = 2;

    /**
     * Encode a bitmap to a ByteArray.
     * @param bitmap The bitmap to encode.
     * @param format bitmap format
     * @param quality Behavior depends on the compression format. For PNG, which is lossless, this is
     *     ignored. For lossy formats JPEG and WEBP, quality is a number between 0 and 100, with 100
     *     indicating maximum quality and 0 indicating maximum compression.
     * @return the encoded bitmap, or an empty array if there was a failure.
     */
    @CalledByNativeUnchecked
    public static byte[] encode(Bitmap bitmap, int format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat cf;
        switch (format) {
            case PNG_FOAMT:
                cf = Bitmap.CompressFormat.PNG;
                break;
            case JPEG_FORMAT:
                cf = Bitmap.CompressFormat.JPEG;
                break;
            case WEBP_FORMAT:
                cf = Bitmap.CompressFormat.WEBP;
                break;
            // Unknown format values fall back to PNG, so the quality argument is ignored for them.
            default:
                cf = Bitmap.CompressFormat.PNG;
                break;
        }
        // The boolean result of compress is not checked, so the returned array holds only what was
        // written, possibly nothing.
        bitmap.compress(cf, quality, out);
        return out.toByteArray();
    }

    /**
     * Decode a bitmap from a ByteArray.
     * @param bytes The encoded bitmap
     * @return a Bitmap, or null if there was a failure.
     */
    @CalledByNativeUnchecked
    public static Bitmap decode(byte[] bytes) {
        // The bytes must not be null; the whole array is decoded as one image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
