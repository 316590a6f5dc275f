package thumbnail;

import android.graphics.Bitmap;

import io.reactivex.Single;

/**
 * Makes single thumbnails of videos on request.
 */
public interface Thumbnailer {

    Single<Bitmap> requestThumbnail(ThumbnailRequest request);
}
