package com.taobao.taopai.business.common;

import android.text.TextUtils;

import com.taobao.kepler.R;

/**
 * The page theme a caller names in its params ("theme_style"): "dracula" gives the dark theme, anything else
 * the light one.
 */
public class ThemeType {
    public static final String DRACULA = "dracula";

    public static int getTheme(String theme) {
        return TextUtils.equals(DRACULA, theme == null ? null : theme.toLowerCase())
                ? R.style.Theme_AppBase_Dracula : R.style.Theme_AppBase_Light;
    }
}
