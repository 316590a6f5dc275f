/*
 * Guide overlay piece built from the guide_learn_search layout. Every interface method returns a
 * constant, so its placement is fixed at compile time.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class GuideLearnSearchComponent extends CellViewHolder implements com.blog.www.guideview.b {
    public GuideLearnSearchComponent(Context context) {
        // A null root means the inflated view is not attached to any parent, so the layout root's
        // own layout_* attributes are ignored until a parent adds it.
        this(LayoutInflater.from(context).inflate(R.layout.guide_learn_search, null));
    }

    protected GuideLearnSearchComponent(View view) {
        super(view);
    }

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
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 12;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
