/*
 * Turns the guide_history layout into a guide component with a public iKnow image, inflated from a
 * Context without a parent. Its getters return anchor 4, fit position 48, offsets -10 and 20, and
 * target 1.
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

public class HistoryComponent extends BaseViewHolder2 implements b {

    public HistoryComponent(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.guide_history, null));
    }

    @BindView(R.ViewId.i_know)
    public ImageView iKnow;

    public HistoryComponent(View view) {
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

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }

    /**
     * The inflater argument is unused; the inherited getView() result is returned.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

}
