// Stand-in for the mini-app kit's image proxy (com.alibaba.triver.kit.api.proxy.IImageProxy):
// the default loads urls with Glide.
package com.alibaba.triver.kit.api.proxy;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.IImageProxy$Default")
public interface IImageProxy extends Proxiable {

    class ImageOptions {
        public int blurRadius;
        public String sizeLimitType;
    }

    interface ImageListener {
        void onImageFinish(Drawable drawable);
    }

    void setImageUrl(ImageView imageView, String url, ImageOptions options);

    void loadImage(String url, ImageOptions options, ImageListener listener);

    class Default implements IImageProxy {
        @Override
        public void setImageUrl(ImageView imageView, String url, ImageOptions options) {
            if (imageView != null) {
                Glide.with(imageView).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(String url, ImageOptions options, final ImageListener listener) {
            Glide.with(RVProxy.get(RVEnvironmentService.class).getApplicationContext()).load(url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (listener != null) {
                                listener.onImageFinish(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (listener != null) {
                                listener.onImageFinish(null);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }
}
