package com.taobao.kepler.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread, for work posted from any thread.
 */
public class MainHandlerHolder {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
