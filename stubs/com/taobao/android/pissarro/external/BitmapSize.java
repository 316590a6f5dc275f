// Stand-in for the image SDK's output bitmap size (pissarro.external.BitmapSize), in pixels.
package com.taobao.android.pissarro.external;

import java.io.Serializable;

public class BitmapSize implements Serializable {
    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
