package app.share2;

import android.os.Bundle;

/**
 * The answer to a MediaMessage request (command type 2), read from the extras the app sent back.
 */
public class MediaMessageResponse extends BaseResponse2 {

    public MediaMessageResponse(Bundle bundle) {
        fromBundle(bundle);
    }
}
