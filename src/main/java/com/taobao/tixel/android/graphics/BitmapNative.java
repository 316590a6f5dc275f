package com.taobao.tixel.android.graphics;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Pixel copies into bitmaps.
 */
public final class BitmapNative {

    private BitmapNative() {
    }

    /**
     * Copies width x height RGBA pixels into an ARGB_8888 bitmap from a buffer whose rows are
     * rowPixels long (rowPixels >= width, the rest of each row being padding).
     */
    public static void copyPixelsFromBufferByLine(Bitmap bitmap, ByteBuffer buffer, int width, int height, int rowPixels) {
        final ByteBuffer source = buffer.duplicate();
        final int base = source.position();
        final ByteBuffer packed = ByteBuffer.allocate(width * height * 4);
        final byte[] row = new byte[width * 4];
        for (int y = 0; y < height; y++) {
            source.position(base + y * rowPixels * 4);
            source.get(row);
            packed.put(row);
        }
        packed.rewind();
        bitmap.copyPixelsFromBuffer(packed);
    }
}
