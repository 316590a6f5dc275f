package app.image.request;

import android.content.Context;

import com.taobao.kepler2.framework.image.glide.GlideImageLoader;

/**
 * Entry point of the image requests: with() starts a builder, and each built request goes to the
 * loader, which is Glide.
 */
public class ImageLoader2 {

    private static final RequestLoader LOADER = new GlideImageLoader();

    public static ImageRequest.Builder with(Context context) {
        return new ImageRequest.Builder(context);
    }

    public static RequestLoader getLoader() {
        return LOADER;
    }
}
