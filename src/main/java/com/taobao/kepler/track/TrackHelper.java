package com.taobao.kepler.track;

import android.content.Context;

import com.taobao.kepler.usertrack.KeplerUtWidget;

/**
 * Widget click tracking under the name the screens import; each call goes to {@link KeplerUtWidget}.
 */
public class TrackHelper {

    public static void utWidget(Context context, String eventName) {
        KeplerUtWidget.utWidget(context, eventName);
    }

    public static void utWidget(Object context, String eventName) {
        KeplerUtWidget.utWidget(context, eventName);
    }

    public static void utWidget(Class<?> clazz, String eventName) {
        KeplerUtWidget.utWidget(clazz, eventName);
    }
}
