// Stand-in for the media SDK's save callback (callback.SaveCallback): the Uri the image was written to, or an error.
package callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
