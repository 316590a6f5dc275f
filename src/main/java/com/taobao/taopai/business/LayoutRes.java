package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int drabelor_activity_live_preview = R.layout.drabelor_activity_live_preview;
    public static final int drabelor_bottom_paster_fragment = R.layout.drabelor_bottom_paster_fragment;
    public static final int drabelor_bottom_filter_fragment = R.layout.drabelor_bottom_filter_fragment;
    public static final int drabelor_bottom_multiple_bar = R.layout.drabelor_bottom_multiple_bar;
}
