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

    /** The image library's fetch entry: load(url) builds a request that reports to its listeners. */
    static ImageFetcher instance() {
        return ImageFetcher.INSTANCE;
    }

    static void setImageUrl(ImageView view, String url) {
        Object options = view.getTag(com.taobao.kepler.R.id.image_display_options);
        ImageUrlLoader.setImageUrl(view, url, options instanceof DisplayOptions ? (DisplayOptions) options : null);
    }

    /** Keeps the options on the view; later setImageUrl(view, url) calls display with them. */
    static void setImageOptions(ImageView view, DisplayOptions options) {
        view.setTag(com.taobao.kepler.R.id.image_display_options, options);
    }

    static void setImageUrl(ImageView view, String url, DisplayOptions options) {
        ImageUrlLoader.setImageUrl(view, url, options);
    }

    static void setImageUri(ImageView view, Uri uri) {
        ImageUrlLoader.setImageUri(view, uri);
    }

    /**
     * Decodes the image file at path off the main thread, scaled down by powers of two to fit the
     * options' size limit (when set), and hands the drawable over on the main thread; the error
     * when the file can't be decoded.
     */
    static io.reactivex.Single<android.graphics.drawable.BitmapDrawable> getImageBitmap(final String path, final DisplayOptions options) {
        return decodeImageBitmap(path, options)
                .observeOn(io.reactivex.schedulers.Schedulers.from(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command)));
    }

    /** getImageBitmap's decoding, handing the drawable over on the io thread that decoded it. */
    static io.reactivex.Single<android.graphics.drawable.BitmapDrawable> decodeImageBitmap(final String path, final DisplayOptions options) {
        return io.reactivex.Single.fromCallable(() -> {
            android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            if (options != null && options.maxWidth > 0 && options.maxHeight > 0) {
                while (bounds.outWidth / (sample * 2) >= options.maxWidth || bounds.outHeight / (sample * 2) >= options.maxHeight) {
                    sample *= 2;
                }
            }
            android.graphics.BitmapFactory.Options decode = new android.graphics.BitmapFactory.Options();
            decode.inSampleSize = sample;
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new java.io.IOException("can't decode " + path);
            }
            return new android.graphics.drawable.BitmapDrawable(android.content.res.Resources.getSystem(), bitmap);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    static void setImagePath(ImageView view, java.io.File file) {
        if (view != null && file != null) {
            ImageUrlLoader.setImageUri(view, Uri.fromFile(file));
        }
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
