/*
 * Makes a still bitmap from a video file for a thumbnail request, using the request's own path or,
 * when that is null, the first path the videoPath future delivers. requestThumbnail builds that
 * path as a Single and maps it through decode. decode grabs the key frame nearest the requested
 * time and shrinks it to the request's size limit.
 */
package app.thumbnail.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import reactive.BitmapFuture;
import thumbnail.ThumbnailRequest;
import thumbnail.Thumbnailer;

/**
 * Thumbnails of a video file: of the request's path, or else of the path the thumbnailer was
 * given, decoded off the calling thread.
 */
public class PathThumbnailer implements Thumbnailer {
    public BitmapFuture<String> videoPath;

    public void setVideoPath(BitmapFuture<String> videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public Single<Bitmap> requestThumbnail(ThumbnailRequest request) {
        // A request path is used at once; otherwise the path, or an error, arrives from the
        // videoPath future.
        final Single<String> path = null != request.path ? Single.just(request.path)
                : Single.create(emitter -> videoPath.subscribe(emitter::onSuccess, emitter::onError));
        // Subscription happens on the io scheduler, so with a request path the decode does not run
        // on the caller's thread.
        return path.map(p -> decode(p, request)).subscribeOn(Schedulers.io());
    }

    public static Bitmap decode(String path, ThumbnailRequest request) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // OPTION_CLOSEST_SYNC returns the sync frame nearest timestampUs, given in
            // microseconds; when there is none, the exception below becomes the Single's error.
            Bitmap frame = retriever.getFrameAtTime(request.timestampUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (null == frame) {
                throw new IllegalStateException("no frame at " + request.timestampUs + " in " + path);
            }
            final int longer = Math.max(frame.getWidth(), frame.getHeight());
            // A limit of zero or less turns scaling off; with 1920x1080 and limit 480, longer is
            // 1920, giving 480x270 (integer division truncates).
            if (request.sizeLimit > 0 && longer > request.sizeLimit) {
                frame = Bitmap.createScaledBitmap(frame, frame.getWidth() * request.sizeLimit / longer,
                        frame.getHeight() * request.sizeLimit / longer, true);
            }
            return frame;
        } finally {
            // Catching here keeps a failed release from replacing the frame or the decode's
            // exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
