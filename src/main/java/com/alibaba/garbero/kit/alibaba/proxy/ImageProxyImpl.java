/*
 * Loads remote images into views or into callbacks through ImageLoader2. setImageUrl first resizes
 * the URL to the view's size via buildStrategyConfig and decideUrl, cancels any earlier request
 * whose ticket is kept in the view's tag, and stores the new ticket there; ImageSuccessListener
 * then sets the drawable, blurring it after loading when a blur radius is given. loadImage skips
 * resizing and hands the drawable to the caller's listener instead. Blur and rounded corners are
 * exclusive in both paths: blur wins when both radii are positive.
 */
package com.alibaba.garbero.kit.alibaba.proxy;

import image.ImageLoader2;
import image.ImageFetcher.ImageRequest;
import image.ImageTicket;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import imageevent.FailureResult;
import imageevent.ImageResult;
import imageevent.ResultListener;

import blur.BlurHelper;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.tao.util.ImageStrategyDecider;

import java.lang.ref.WeakReference;

public class ImageProxyImpl implements IImageProxy {

    /**
     * Picks the strategy named "weappsharpen" when sharpening is requested and "weapp" otherwise;
     * a non-empty sizeLimitType must name a SizeLimitType constant.
     */
    public final ImageStrategyConfig buildStrategyConfig(ImageOptions source) {
        ImageStrategyConfig.Builder builder =
                ImageStrategyConfig.newBuilderWithName(source != null && source.isSharpen ? "weappsharpen" : "weapp", 70);
        if (source != null) {
            if (!TextUtils.isEmpty(source.sizeLimitType)) {
                builder.setSizeLimitType(ImageStrategyConfig.SizeLimitType.valueOf(source.sizeLimitType));
            }
        }
        return builder.build();
    }

    public String decideUrl(ImageView appCompatImageView, String addr, ImageOptions source){
        ImageStrategyConfig strategyConfig = buildStrategyConfig(source);
        if (strategyConfig == null) {
            //没有缩放配置，直接返回
            return addr;
        }
        int oriHeight;
        int oriWidth;
        // LayoutParams sizes can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels;
        // they are passed to the decider unchanged.
        if (appCompatImageView.getLayoutParams() != null) {
            //优先使用 LayoutParams 来获取大小
            oriHeight = appCompatImageView.getLayoutParams().height;
            oriWidth = appCompatImageView.getLayoutParams().width;
        } else {
            //如果 LayoutParams 为 null，使用视图当前的宽高
            oriHeight = appCompatImageView.getHeight();
            oriWidth = appCompatImageView.getWidth();
        }
        // 对image url 内容进行缩放
        return ImageStrategyDecider.decideUrl(addr, oriWidth, oriHeight, strategyConfig);
    }

    public String getImageRealURL(ImageView imageView, String addr, ImageOptions source) {
        // A null view or empty address skips resizing and returns the address as given.
        if (imageView == null || TextUtils.isEmpty(addr)) {
            return addr;
        }
        return decideUrl(imageView, addr, source);
    }

    @Override
    public void loadImage(final String addr, ImageOptions source, final ImageListener listener) {
        ImageRequest request = ImageLoader2.instance().load(addr);
        // Here blur is done by a bitmap processor during the load, unlike setImageUrl, which blurs
        // the loaded bitmap afterwards.
        if (source != null && source.blurRadius > 0) {
            request.bitmapProcessors(new BlurBitmapProcessor(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), source.blurRadius));
        } else if (source != null && source.roundCornerRadius > 0) {
            request.bitmapProcessors(new RoundedCornersBitmapProcessor(source.roundCornerRadius, 0));
        }
        // Only success is reported; a null drawable or a failed load never calls the listener.
        request.succListener(new ResultListener<ImageResult>() {
            @Override
            public boolean onHappen(ImageResult result) {
                BitmapDrawable drawable = result.getDrawable();
                if (drawable != null && listener != null) {
                    listener.onImageFinish(drawable);
                }
                return false;
            }
        }).fetch();
    }

    @Override
    public void setImageUrl(ImageView imageView, String addr, ImageOptions source) {
        if (imageView == null) {
            return;
        }
        // Cancelling the ticket left in the tag stops an older, slower request from overwriting
        // this view after it is reused for a new address.
        if (imageView.getTag() instanceof ImageTicket) {
            ((ImageTicket) imageView.getTag()).cancel();
        }
        // An empty address clears the view instead of loading anything.
        if (TextUtils.isEmpty(addr)) {
            imageView.setImageDrawable(null);
        } else {
            String realUrl = getImageRealURL(imageView, addr, source);
            ImageRequest request =
                    ImageLoader2.instance().load(realUrl).limitSize(imageView).releasableDrawable(true);
            if (source != null && source.blurRadius > 0) {
                // blur is applied asynchronously in ImageSuccessListener
            } else if (source != null && source.roundCornerRadius > 0) {
                request.bitmapProcessors(new RoundedCornersBitmapProcessor(source.roundCornerRadius, 0));
            }
            request.succListener(new ImageSuccessListener(source, imageView, realUrl));
            request.failListener(new ImageFailListener(source, imageView, realUrl));
            // The ticket from fetch goes into the tag so the next call on this view can cancel it.
            imageView.setTag(request.fetch());
        }
    }

    /**
     * Holds the view weakly so a pending load does not keep a discarded view alive; once the view
     * has been collected, the result is dropped.
     */
    public static class ImageSuccessListener implements ResultListener<ImageResult> {

        public WeakReference<ImageView> viewRef;
        public ImageOptions options;
        public String imageUrl;

        public ImageSuccessListener(ImageOptions options, ImageView imageView, String imageUrl) {
            super();
            this.options = options;
            this.viewRef = new WeakReference<>(imageView);
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean onHappen(ImageResult result) {
            BitmapDrawable drawable = result.getDrawable();

            ImageView imageView = viewRef.get();
            if (imageView == null) {
                return false;
            }
            if (drawable != null) {
                // Blur runs asynchronously on the loaded bitmap, and the callback keeps the view
                // strongly until it finishes. If setting the blurred bitmap throws, the unblurred
                // drawable is shown instead.
                if (options != null && options.blurRadius > 0) {
                    if (drawable.getBitmap() != null) {
                        final Drawable fallback = drawable;
                        BlurHelper.asyncBlur(drawable.getBitmap(), options.blurRadius, new BlurHelper.BlurCallback() {
                            @Override
                            public void onBlurComplete(@NonNull Bitmap bitmap) {
                                try {
                                    imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), bitmap));
                                } catch (Exception e) {
                                    try {
                                        RVLogger.e(e.getMessage(), "", e);
                                        imageView.setImageDrawable(fallback);
                                    } catch (Exception e2){
                                        RVLogger.e(e2.getMessage(), "", e2);
                                    }
                                }
                            }
                        });
                    } else {
                        // Without a bitmap there is nothing to blur, so the drawable is shown as
                        // loaded.
                        try {
                            imageView.setImageDrawable(drawable);
                        } catch (Exception e) {
                            RVLogger.e(e.getMessage(), "", e);
                        }
                    }
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
            return false;
        }
    }

    public static class ImageFailListener implements ResultListener<FailureResult> {

        public WeakReference<ImageView> viewRef;
        public ImageOptions options;
        public String imageUrl;

        public ImageFailListener(ImageOptions options, ImageView imageView, String imageUrl) {
            super();
            this.options = options;
            this.viewRef = new WeakReference<>(imageView);
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean onHappen(FailureResult result) {
            ImageView imageView = viewRef.get();
            if (imageView == null) {
                return false;
            }
            return false;
        }
    }
}
