package com.taobao.kepler2.common.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common toolbar (back button, title, optional menu) used on light pages.
 */
public class LightToolbar extends CommonToolbar {

    public LightToolbar(Context context) {
        this(context, null);
    }

    public LightToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
