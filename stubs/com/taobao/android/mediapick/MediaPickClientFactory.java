// Stand-in for the media-pick SDK's client factory (com.taobao.android.mediapick.MediaPickClientFactory).
package com.taobao.android.mediapick;

import android.content.Context;

public class MediaPickClientFactory {
    public static IMediaPickClient create(Context context) {
        return new MediaPickClient(context);
    }
}
