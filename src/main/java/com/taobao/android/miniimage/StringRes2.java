package com.taobao.android.miniimage;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes2 {
    public static final int windmill_image_fail_full = R.string.windmill_image_fail_full;
    public static final int windmill_save_image = R.string.windmill_save_image;
    public static final int windmill_save_image_fail = R.string.windmill_save_image_fail;
    public static final int windmill_save_image_fail_get = R.string.windmill_save_image_fail_get;
    public static final int windmill_save_image_success = R.string.windmill_save_image_success;
}
