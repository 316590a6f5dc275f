package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Style ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DrabelorStyles {
    public static final int DialogCommonTheme = R.style.DialogCommonTheme;
    public static final int Theme_AppBase_Light = R.style.Theme_AppBase_Light;
    public static final int Theme_Drabelor_Dialog_Bottom_Translucent = R.style.Theme_Drabelor_Dialog_Bottom_Translucent;
}
