// Stand-in for the mini-app kit's image proxy interface (com.alibaba.triver.kit.api.proxy.IImageProxy):
// the default is the app's ImageProxyImpl.
package com.alibaba.triver.kit.api.proxy;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

@DefaultImpl("com.alibaba.garbero.kit.alibaba.proxy.ImageProxyImpl")
public interface IImageProxy extends Proxiable {

    class ImageOptions {
        public int blurRadius;
        public String sizeLimitType;
        public boolean isSharpen;
        public int roundCornerRadius;
    }

    interface ImageListener {
        void onImageFinish(Drawable drawable);
    }

    void setImageUrl(ImageView imageView, String url, ImageOptions options);

    void loadImage(String url, ImageOptions options, ImageListener listener);
}
