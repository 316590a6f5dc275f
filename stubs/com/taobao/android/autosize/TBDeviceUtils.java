// Stand-in for the device-form helper of the maker's screen-adaptation SDK
// (com.taobao.android.autosize): a tablet is a screen whose smallest width is 600dp or more;
// a foldable can't be told from the platform here, so none is reported.
package com.taobao.android.autosize;

import android.content.Context;

public class TBDeviceUtils {

    public static boolean isFoldDevice(Context context) {
        return false;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
