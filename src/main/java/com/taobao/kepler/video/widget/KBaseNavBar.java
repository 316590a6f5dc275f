/*
 * Toolbar that inflates kbase_nav_bar into itself, then calls BaseToolbar's
 * useStatusBarPaddingOnKitkatAbove. setTitle is overridden to ignore titles.
 */
package com.taobao.kepler.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;

public class KBaseNavBar extends BaseToolbar {

    public KBaseNavBar(Context context) {
        this(context, null);
    }

    public KBaseNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KBaseNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true adds the layout's views as children of this bar.
        LayoutInflater.from(getContext()).inflate(R.layout.kbase_nav_bar, this, true);
        useStatusBarPaddingOnKitkatAbove();
    }

    @Override
    public void setTitle(String title) {
        // This bar shows no title.
    }
}
