// Part of the image SDK's edit-tool stand-ins (pissarro edit features): maps a touch on the picture view to the
// picture's own pixels (the view keeps the picture's ratio, so one scale per axis).
package com.taobao.android.pissarro.edit.image.feature;

import android.graphics.Bitmap;

import com.taobao.android.pissarro.view.FeatureGPUImageView;

final class FeatureCoordinates {
    private FeatureCoordinates() {
    }

    static float[] toBitmap(FeatureGPUImageView host, float x, float y) {
        Bitmap bitmap = host.getBitmap();
        float sx = host.getWidth() > 0 ? bitmap.getWidth() / (float) host.getWidth() : 1f;
        float sy = host.getHeight() > 0 ? bitmap.getHeight() / (float) host.getHeight() : 1f;
        return new float[]{x * sx, y * sy};
    }

    static float scale(FeatureGPUImageView host) {
        Bitmap bitmap = host.getBitmap();
        return host.getWidth() > 0 ? bitmap.getWidth() / (float) host.getWidth() : 1f;
    }
}
