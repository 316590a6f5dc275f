package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DrawableRes {
    public static final int pissarro_filter_origin = R.drawable.pissarro_filter_origin;
}
