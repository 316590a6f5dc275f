package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AnimRes2 {
    public static final int drabelor_pissarro_fragment_in_bottom = R.anim.drabelor_pissarro_fragment_in_bottom;
    public static final int drabelor_pissarro_fragment_out_bottom = R.anim.drabelor_pissarro_fragment_out_bottom;
}
