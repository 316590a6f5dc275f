package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StringRes {
    public static final int pissarro_maximum_sticker = R.string.pissarro_maximum_sticker;
}
