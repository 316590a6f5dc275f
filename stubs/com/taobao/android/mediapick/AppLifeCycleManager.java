// Stand-in for the media-pick SDK's client entry under its obfuscated name
// (com.taobao.android.mediapick.AppLifeCycleManager.create): makes a pick client for an activity.
package com.taobao.android.mediapick;

import android.app.Activity;

public class AppLifeCycleManager {
    public static IMediaPickClient create(Activity activity) {
        return MediaPickClientFactory.create(activity);
    }
}
