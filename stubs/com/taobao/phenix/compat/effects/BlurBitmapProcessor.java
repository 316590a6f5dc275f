// Stand-in for the image library's blur effect (com.taobao.phenix.compat.effects.BlurBitmapProcessor): blurs a loaded
// bitmap by shrinking it by the radius and drawing it back at full size with filtering.
package com.taobao.phenix.compat.effects;

import android.content.Context;
import android.graphics.Bitmap;

import image.ImageFetcher;

public class BlurBitmapProcessor implements ImageFetcher.BitmapProcessor {
    private final int radius;

    public BlurBitmapProcessor(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap process(String url, Bitmap source) {
        if (radius <= 1) {
            return source;
        }
        int w = Math.max(1, source.getWidth() / radius), h = Math.max(1, source.getHeight() / radius);
        return Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(source, w, h, true), source.getWidth(), source.getHeight(), true);
    }
}
