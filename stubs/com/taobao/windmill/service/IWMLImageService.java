// Stand-in for the mini-app runtime's image service (com.taobao.windmill.service.IWMLImageService): loads a picture
// by path or web address and hands the drawable to a listener.
package com.taobao.windmill.service;

import android.graphics.drawable.Drawable;

public interface IWMLImageService {
    void loadImage(String url, Object strategy, ImageListener listener);

    interface ImageListener {
        void onImageReady(String url, Drawable drawable);

        void onImageFail(String url);
    }
}
