// Stand-in for the media SDK's crop callback (callback.BitmapCallback): the cropped bitmap, or an error.
package callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onSuccess(Bitmap outputBitmap);

    void onError();
}
