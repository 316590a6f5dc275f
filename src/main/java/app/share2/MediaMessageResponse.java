package app.share2;

import android.os.Bundle;

/**
 * The answer to a media-message share (command type 2), read from the extras of the intent that
 * returns from the sharing app.
 */
public class MediaMessageResponse extends BaseResponse2 {

    public MediaMessageResponse(Bundle bundle) {
        if (bundle != null) {
            fromBundle(bundle);
        }
    }
}
