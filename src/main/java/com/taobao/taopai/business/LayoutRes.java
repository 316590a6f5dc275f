package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int drabelor_activity_live_preview = R.layout.drabelor_activity_live_preview;
}
