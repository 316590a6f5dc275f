/*
 * A toolbar that inflates the kbase_nav_bar layout into itself and turns on status-bar padding
 * when it is built. All three constructors lead into the three-argument one. setTitle is
 * overridden to do nothing, so any title passed through it is ignored.
 */
package com.taobao.kepler.widget.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;

public class KBaseNavBar extends BaseToolbar {


    public KBaseNavBar(Context context) {
        this(context, null);
    }

    public KBaseNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs after the superclass constructor, so the layout is added to a bar that is already
     * set up.
     */
    public KBaseNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.kbase_nav_bar,this,true);
        useStatusBarPaddingOnKitkatAbove();
    }


    @Override
    public void setTitle(String mNavTitle) {
    }
}
