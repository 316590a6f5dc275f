// Stand-in for the orientation helper of the maker's screen-adaptation SDK
// (com.taobao.android.autosize, obfuscated name kept): large screens follow the sensor.
package com.taobao.android.autosize;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class c_2 {

    public static void autoSetRequestedOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }
}
