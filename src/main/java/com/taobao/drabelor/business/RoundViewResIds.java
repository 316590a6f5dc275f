package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Styleable ids its callers read, taken from the generated R. */
public final class RoundViewResIds {
    public static final int[] CheckableView = R.styleable.CheckableView;
    public static final int CheckableView_piso_borderColor = R.styleable.CheckableView_piso_borderColor;
    public static final int CheckableView_piso_borderWidth = R.styleable.CheckableView_piso_borderWidth;
    public static final int CheckableView_piso_radius = R.styleable.CheckableView_piso_radius;
    public static final int CheckableView_piso_type = R.styleable.CheckableView_piso_type;
    public static final int CheckableView_textSize = R.styleable.CheckableView_textSize;
    public static final int CheckableView_textColor = R.styleable.CheckableView_textColor;
    public static final int CheckableView_checkedbgColor = R.styleable.CheckableView_checkedbgColor;
    public static final int CheckableView_unCheckbgColor = R.styleable.CheckableView_unCheckbgColor;
    public static final int CheckableView_draw_right_icon = R.styleable.CheckableView_draw_right_icon;
}
