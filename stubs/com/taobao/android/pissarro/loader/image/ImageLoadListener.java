// Stand-in for the image SDK's loader callback (pissarro ImageLoadListener).
package com.taobao.android.pissarro.loader.image;

public interface ImageLoadListener {
    void onSuccess(ImageResult result);

    void onFailure();
}
