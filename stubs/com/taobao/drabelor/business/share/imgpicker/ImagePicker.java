// Stand-in for the media SDK's image picker entry (ImagePicker): keeps the settings and opens ImageSelectorActivity for a result.
package com.taobao.drabelor.business.share.imgpicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    private static ImageConfig sImageConfig;

    public static void open(Activity activity, ImageConfig config) {
        if (config == null) {
            return;
        }
        sImageConfig = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }

    public static ImageConfig getImageConfig() {
        return sImageConfig;
    }
}
