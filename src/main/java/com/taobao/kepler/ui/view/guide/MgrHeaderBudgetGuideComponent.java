/*
 * Wraps a view inflated from the guide_mgr_header_budget layout and returns fixed placement
 * constants through the b interface. The public constructor inflates the layout and passes the
 * view to the protected constructor, which hands it to BaseViewWrapper.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class MgrHeaderBudgetGuideComponent extends BaseViewWrapper implements com.blog.www.guideview.b {

    public MgrHeaderBudgetGuideComponent(Context context) {
        // The null parent means the layout root's layout params are not applied to the inflated
        // view.
        this(LayoutInflater.from(context).inflate(R.layout.guide_mgr_header_budget, null));
    }
    protected MgrHeaderBudgetGuideComponent(View view) {
        super(view);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Ignores the inflater argument and returns the inherited wrapped view, because the layout
        // was inflated in the constructor.
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -80;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
