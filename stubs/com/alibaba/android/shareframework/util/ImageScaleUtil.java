// Stand-in for the share framework's image helper (com.alibaba.android.shareframework.util.ImageScaleUtil):
// decodes a file scaled down to fit or fill the given size.
package com.alibaba.android.shareframework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageScaleUtil {
    public enum ScalingLogic {
        CROP, FIT
    }

    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic logic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float srcAspect = (float) options.outWidth / options.outHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        boolean byWidth = logic == ScalingLogic.FIT ? srcAspect > dstAspect : srcAspect <= dstAspect;
        int sample = byWidth ? options.outWidth / dstWidth : options.outHeight / dstHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, sample);
        return BitmapFactory.decodeFile(path, options);
    }
}
