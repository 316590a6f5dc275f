// Stand-in for the image SDK's crop aspect ratio (pissarro.external.AspectRatio): width to height, e.g. 16:9.
package com.taobao.android.pissarro.external;

import java.io.Serializable;

public class AspectRatio implements Serializable {
    private final int aspectRatioX;
    private final int aspectRatioY;

    public AspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }
}
