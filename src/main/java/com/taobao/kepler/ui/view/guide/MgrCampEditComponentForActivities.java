/*
 * Inflates the guide_mgr_edit_for_activities layout from a Context into a guide component with a
 * public iKnow image. The View constructor only hands the view to the base holder. The getters
 * return anchor 4, fit position 48, offsets 29 and 17, and target 1, and getView returns the
 * inherited view whatever inflater is passed.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

public class MgrCampEditComponentForActivities extends BaseViewHolder2 implements b {

    public MgrCampEditComponentForActivities(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.guide_mgr_edit_for_activities, null));
    }

    @BindView(R.ViewId.i_know)
    public ImageView iKnow;

    public MgrCampEditComponentForActivities(View view) {
        super(view);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    /**
     * Offsets are fixed numbers; nothing here scales them for screen density.
     */
    @Override
    public int getXOffset() {
        return 29;
    }

    @Override
    public int getYOffset() {
        return 17;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

}
