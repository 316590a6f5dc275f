/*
 * Guide overlay piece that, unlike its siblings, inflates no layout. It wraps a bare ImageView
 * that shows the guide_sign_protocol_and_charge drawable and reports constant placement values.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class GuideSignProtocolAndChargeComponent extends CellViewHolder implements com.blog.www.guideview.b {
    public GuideSignProtocolAndChargeComponent(Context context) {
        this(new ImageView(context));
    }

    /**
     * The cast requires any view passed in to be an ImageView; any other view type throws
     * ClassCastException during construction.
     */
    protected GuideSignProtocolAndChargeComponent(View view) {
        super(view);
        ((ImageView) view).setImageResource(R.drawable.guide_sign_protocol_and_charge);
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
        return 10;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
