// Stand-in for the image SDK's in-memory picture hand-over (pissarro BitmapCache): the camera's capture and the
// cropped picture passed between its screens.
package com.taobao.android.pissarro.cache;

import android.graphics.Bitmap;

public class BitmapCache {
    private static Bitmap captureBitmap;
    private static Bitmap clipBitmap;

    public static Bitmap getCaptureBitmap() {
        return captureBitmap;
    }

    public static void setCaptureBitmap(Bitmap bitmap) {
        captureBitmap = bitmap;
    }

    public static Bitmap getClipBitmap() {
        return clipBitmap;
    }

    public static void setClipBitmap(Bitmap bitmap) {
        clipBitmap = bitmap;
    }

    public static void recycleCaptrue() {
        captureBitmap = null;
    }

    public static void recycleClip() {
        clipBitmap = null;
    }
}
