package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ColorRes2 {
    public static final int black = R.color.black;
    public static final int tb_text_inverse = R.color.tb_text_inverse;
    public static final int white = R.color.white;
}
