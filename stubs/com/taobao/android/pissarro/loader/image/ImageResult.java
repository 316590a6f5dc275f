// Stand-in for the image SDK's loader result (pissarro ImageResult): the loaded drawable.
package com.taobao.android.pissarro.loader.image;

import android.graphics.drawable.Drawable;

public class ImageResult {
    private final Drawable drawable;

    public ImageResult(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
