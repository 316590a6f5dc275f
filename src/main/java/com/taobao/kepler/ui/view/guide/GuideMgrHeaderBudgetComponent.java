/*
 * Guide overlay piece for guide_mgr_header_budget whose interface methods return constants. It is
 * the only component in this package that returns 48 from getFitPosition and 2 from getAnchor.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class GuideMgrHeaderBudgetComponent extends CellViewHolder implements com.blog.www.guideview.b {
    public GuideMgrHeaderBudgetComponent(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.guide_mgr_header_budget, null));
    }

    protected GuideMgrHeaderBudgetComponent(View view) {
        super(view);
    }

    /**
     * The inflater is ignored and the inherited getView() is returned.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTaget() {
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

    /**
     * At -80, this is the largest-magnitude x offset among the guide components in this package.
     */
    @Override
    public int getXOffset() {
        return -80;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
