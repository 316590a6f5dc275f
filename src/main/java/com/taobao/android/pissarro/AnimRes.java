package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AnimRes {
    public static final int pissarro_fragment_in_bottom = R.anim.pissarro_fragment_in_bottom;
    public static final int pissarro_fragment_out_bottom = R.anim.pissarro_fragment_out_bottom;
}
