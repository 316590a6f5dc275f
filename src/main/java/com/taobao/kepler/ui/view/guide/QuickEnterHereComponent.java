/*
 * Guide overlay piece inflated from quick_enter_here. Unlike its siblings it has no Context
 * constructor, so instances come from the static create() factory, which uses an inflater supplied
 * by the caller.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class QuickEnterHereComponent extends CellViewHolder implements com.blog.www.guideview.b {
    protected QuickEnterHereComponent(View view) {
        super(view);
    }

    /**
     * The view is inflated with the caller's inflater and a null root, so it comes back unattached
     * to any parent.
     */
    public static QuickEnterHereComponent create(LayoutInflater inflater){
        return new QuickEnterHereComponent(inflater.inflate(R.layout.quick_enter_here, null));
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
