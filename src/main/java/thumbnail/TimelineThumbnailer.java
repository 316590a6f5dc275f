package thumbnail;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;

/**
 * Makes the thumbnails of a video along its timeline: at evenly spaced times in a range or at a
 * list of times, each handed to the progress callback by index as it is ready.
 */
public interface TimelineThumbnailer {

    interface OnProgressCallback {
        void onProgress(TimelineThumbnailer thumbnailer, int index, Bitmap bitmap);
    }

    void setImageSize(int imageSize);

    void setTimeRange(long fromUSec, long toUSec, int elemNum);

    void setTimeList(long[] timePointsUSec);

    void setOnProgressCallback(OnProgressCallback callback);

    Disposable start();
}
