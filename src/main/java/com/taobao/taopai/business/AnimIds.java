package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AnimIds {
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int drabelor_recorder_autofocus = R.anim.drabelor_recorder_autofocus;
    public static final int tp_window_in = R.anim.tp_window_in;
    public static final int tp_window_out = R.anim.tp_window_out;
}
