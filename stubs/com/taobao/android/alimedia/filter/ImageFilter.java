// Stand-in for the media SDK's GL image filter (com.taobao.android.alimedia.filter.ImageFilter): the filter
// engine is not present, so a filter draws nothing and hands on the texture it was given.
package com.taobao.android.alimedia.filter;

import java.nio.FloatBuffer;

public class ImageFilter {
    private float[] textureMatrix;
    private int textureId = -1;
    private int width;
    private int height;

    public void init() {
    }

    public void onSizeChange(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTextureMatrix(float[] matrix) {
        textureMatrix = matrix;
    }

    public void onDraw(int inputTextureId, FloatBuffer vertexBuffer) {
        textureId = inputTextureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void destroy() {
        textureId = -1;
    }
}
