package image;

import android.net.Uri;
import android.widget.ImageView;

import imageload.ImageUrlLoader;

public interface ImageLoader2 {
    void display(String url, DisplayOptions image, ImageView ivPreviewImage);
    void display(Uri uri, ImageView imageView);

    /**
     * Default implementation: both overloads forward to ImageUrlLoader, and the URL form passes
     * the display options through unchanged.
     */
    ImageLoader2 INSTANCE = new ImageLoader2(){
        @Override
        public void display(String url, DisplayOptions image, ImageView ivPreviewImage){
            ImageUrlLoader.setImageUrl(ivPreviewImage,url,image);
        }
        @Override
        public void display(Uri uri, ImageView imageView){
            ImageUrlLoader.setImageUri(imageView,uri);
        }
    };

    static void setImageUrl(ImageView view, String url) {
        ImageUrlLoader.setImageUrl(view, url);
    }

    static void setImageUrl(ImageView view, String url, DisplayOptions options) {
        ImageUrlLoader.setImageUrl(view, url, options);
    }

    static void setImageUri(ImageView view, Uri uri) {
        ImageUrlLoader.setImageUri(view, uri);
    }

    static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** The media-store address of an image row, from which the image loader takes the picture. */
    static Uri getImageThumbnailUri(android.content.Context context, long imageId) {
        return android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
    }

    /** The media-store address of a video row, from which the image loader takes a frame. */
    static Uri getVideoThumbnailUri(android.content.Context context, long videoId) {
        return android.content.ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
    }
}
