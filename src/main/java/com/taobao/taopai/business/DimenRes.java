package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DimenRes {
    public static final int drabelor_pissarro_horizontal_spacing = R.dimen.drabelor_pissarro_horizontal_spacing;
    public static final int drabelor_pissarro_vertical_spacing = R.dimen.drabelor_pissarro_vertical_spacing;
}
