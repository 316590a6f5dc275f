/*
 * Guide overlay piece that inflates the guide_learn_mine layout and reports fixed placement
 * numbers through the interface methods below. None of these values change at runtime.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class GuideLearnMineComponent extends CellViewHolder implements com.blog.www.guideview.b {
    public GuideLearnMineComponent(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.guide_learn_mine, null));
    }

    protected GuideLearnMineComponent(View view) {
        super(view);
    }

    /**
     * The inflater argument is unused; the inherited no-argument getView() supplies the view.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTaget() {
        return 1;
    }

    /**
     * This value (3 against 1) and the x offset (-10 against 12) are the only returns that differ
     * from GuideLearnSearchComponent.
     */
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
