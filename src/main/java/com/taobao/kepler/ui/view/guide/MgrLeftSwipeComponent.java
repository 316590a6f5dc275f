/*
 * Supplies a guide-overlay step. It inflates the guide_mgr_left_swipe layout in the Context
 * constructor and passes it to BaseViewHolder2. Through Component it reports fixed anchor and fit
 * values, zero offsets and the holder's view, so the guide library can draw that layout beside its
 * target.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.Component;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

public class MgrLeftSwipeComponent extends BaseViewHolder2 implements Component {

    @BindView(R.ViewIds.i_know)

    public ImageView iKnow;

    public MgrLeftSwipeComponent(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.guide_mgr_left_swipe, null));
    }

    public MgrLeftSwipeComponent(View itemView) {
        super(itemView);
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

    @Override
    public View getView(LayoutInflater inflater) {
        // Returns the already-held view instead of using the inflater, so the guide gets the
        // layout built in the constructor.
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }


}
