/*
 * Chooses how a MediaBean's image reaches an ImageView. It uses a cover URI for media type 2;
 * otherwise it uses a local path or a content URI, depending on whether the target SDK is above
 * 29. displayThumbnail goes through the thumbnail loader when the gallery thumbnail switch is on,
 * and through display otherwise.
 */
package app.image2;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.taopai2.album.bean.MediaBean;

import app.common.DrabelorConfig;
import cache.CachePathUtil;
import image.DisplayOptions;
import imageload.ImageUrlLoader;
import tallato.MediaTypeUtils;
import thumbnail.ThumbnailLoader;

public class ImageDisplayHelper {

    public static void display(ImageView imageView, MediaBean item, DisplayOptions displayOptions) {
        // media type 2: show the cover image
        if (item.getMediaType() == 2) {
            String coverUri = item.getCoverUri();
            // This branch does not pass the display options that the other branches pass.
            ImageUrlLoader.setImageUri(imageView, Uri.parse(coverUri));
        } else if (MediaTypeUtils.isTargetSdkAbove29()) {
            String localPath = item.getPath();
            String drabelorCachePath = CachePathUtil.getDrabelorBaseCachePath(imageView.getContext());
            // Above SDK 29, only files under the drabelor cache path load by path; an empty path or
            // any other file uses the content Uri.
            if (!TextUtils.isEmpty(localPath)
                && !TextUtils.isEmpty(drabelorCachePath)
                && localPath.startsWith(drabelorCachePath)) {
                ImageUrlLoader.setImageUrl(imageView, localPath, displayOptions);
            } else {
                Uri imageContentUri = item.getContentUri();
                ImageUrlLoader.setImageUri(imageView, imageContentUri, displayOptions);
            }
        } else {
            // At or below SDK 29 the loader gets whatever getPathOrUri returns, with no cache-path
            // check.
            ImageUrlLoader.setImageUrl(imageView, item.getPathOrUri(), displayOptions);
        }
    }

    public static void displayThumbnail(ImageView imageView, MediaBean item, DisplayOptions displayOptions) {
        // The switch is read on every call, so changing it takes effect at the next bind.
        if (DrabelorConfig.isEnableImageGalleryThumbnailLoad()) {
            ThumbnailLoader.load(item, imageView, displayOptions);
        } else {
            display(imageView, item, displayOptions);
        }
    }

}
