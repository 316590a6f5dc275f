/*
 * Wraps a view inflated from the guide_learn_mine layout and returns fixed placement constants
 * through the b interface. The public constructor inflates the layout and passes the view to the
 * protected constructor, which hands it to BaseViewWrapper.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class LearnMineGuideComponent extends BaseViewWrapper implements com.blog.www.guideview.b {

    public LearnMineGuideComponent(Context context) {
        // The layout is inflated with a null parent, so the layout root's layout params are not
        // applied.
        this(LayoutInflater.from(context).inflate(R.layout.guide_learn_mine, null));
    }

    protected LearnMineGuideComponent(View view) {
        super(view);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Ignores the inflater argument and returns the inherited wrapped view, because the layout
        // was already inflated at construction.
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
