package com.taobao.taopai.business;

import com.taobao.kepler.R;

/** Style ids its callers read, taken from the generated R. */
public final class StyleIds {
    public static final int Drawable_Drabelor_RectangleOutlineProgress = R.style.Drawable_Drabelor_RectangleOutlineProgress;

    private StyleIds() {
    }
}
