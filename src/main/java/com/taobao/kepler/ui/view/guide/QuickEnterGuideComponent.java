/*
 * Wraps the quick_enter_here layout for the b interface and returns fixed placement constants.
 * Instances come only from the static create factory, because the constructor is protected. Both
 * offsets are zero.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class QuickEnterGuideComponent extends BaseViewWrapper implements com.blog.www.guideview.b {
    protected QuickEnterGuideComponent(View view) {
        super(view);
    }

    public static QuickEnterGuideComponent create(LayoutInflater inflater) {
        // Inflating with a null parent discards the layout root's layout params.
        return new QuickEnterGuideComponent(inflater.inflate(R.layout.quick_enter_here, null));
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Ignores the inflater argument and returns the view wrapped at creation.
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
