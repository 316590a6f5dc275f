/*
 * Loads images into ImageViews with Glide, turning the app's display options into Glide request
 * options. A null options value loads the image unchanged.
 */
package imageload;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import image.DisplayOptions;

/**
 * Puts an image from a URL or URI into a view, applying the display options: placeholder, decode
 * size limit, round corners or circle crop, and a scaled-down thumbnail first.
 */
public class ImageUrlLoader {

    public static void setImageUrl(ImageView view, String url) {
        setImageUrl(view, url, null);
    }

    public static void setImageUrl(ImageView view, String url, DisplayOptions options) {
        apply(Glide.with(view).load(url), options).into(view);
    }

    public static void setImageUri(ImageView view, Uri uri) {
        Glide.with(view).load(uri).into(view);
    }

    public static void setImageUri(ImageView view, Uri uri, DisplayOptions options) {
        apply(Glide.with(view).load(uri), options).into(view);
    }

    private static RequestBuilder<?> apply(RequestBuilder<?> request, DisplayOptions options) {
        if (options == null) {
            return request;
        }
        RequestOptions ro = new RequestOptions().placeholder(options.placeholderResId);
        // The decode size is capped only when both limits are positive; for example, 200 by 0
        // leaves the size uncapped.
        if (options.maxWidth > 0 && options.maxHeight > 0) {
            ro = ro.override(options.maxWidth, options.maxHeight);
        }
        // A circle crop takes precedence over rounded corners. A radius applies only when
        // cropCircle is false and the radius is above zero.
        if (options.cropCircle) {
            ro = ro.circleCrop();
        } else if (options.borderRadius > 0) {
            ro = ro.transform(new RoundedCorners(options.borderRadius));
        }
        request = request.apply(ro);
        // A thumbnail at a quarter of the full size loads alongside the image and shows until the
        // full image arrives.
        return options.thumbnail ? request.thumbnail(0.25f) : request;
    }
}
