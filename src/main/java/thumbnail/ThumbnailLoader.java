package thumbnail;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.taopai2.album.bean.MediaBean;

import image.DisplayOptions;
import imageload.ImageUrlLoader;

/**
 * Loads an album item's thumbnail: a video's cover when it has one, else the media-store row
 * (the image loader decodes a frame for a video row), else the file path.
 */
public class ThumbnailLoader {

    public static void load(MediaBean item, ImageView imageView, DisplayOptions options) {
        if (item.isVideo() && !TextUtils.isEmpty(item.getCoverUri())) {
            ImageUrlLoader.setImageUri(imageView, Uri.parse(item.getCoverUri()), options);
        } else if (item.getId() >= 0) {
            ImageUrlLoader.setImageUri(imageView, item.getContentUri(), options);
        } else {
            ImageUrlLoader.setImageUrl(imageView, item.getPath(), options);
        }
    }
}
