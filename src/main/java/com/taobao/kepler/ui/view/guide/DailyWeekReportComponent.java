/*
 * Inflates the guide_daily_week_report layout from a Context and exposes it as a guide component
 * with a public iKnow image. Unlike the zero-offset components, its getters return fit position 16
 * with offsets 75 and 20, alongside anchor 4 and target 1.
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

public class DailyWeekReportComponent extends BaseViewHolder2 implements b {

    public DailyWeekReportComponent(Context context) {
        // Inflates with no parent and delegates to the View constructor, which leaves the layout
        // params untouched.
        this(LayoutInflater.from(context).inflate(R.layout.guide_daily_week_report, null));
    }

    @BindView(R.ViewId.i_know)
    public ImageView iKnow;

    public DailyWeekReportComponent(View view) {
        super(view);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 75;
    }

    @Override
    public int getYOffset() {
        return 20;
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
