package com.taobao.android.miniimage;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes2 {
    public static final int rate_back = R.id.rate_back;
    public static final int rate_image_preview = R.id.rate_image_preview;
    public static final int rate_indicator_textView = R.id.rate_indicator_textView;
    public static final int rate_loading_progress = R.id.rate_loading_progress;
    public static final int rate_pic_pager_inner = R.id.rate_pic_pager_inner;
}
