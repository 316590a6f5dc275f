/*
 * Supplies a guide overlay as an ImageView built in code, along with fixed placement constants,
 * through the b interface. Every getter returns a constant except getView.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.taobao.kepler.R;

public class EditorAdGuideComponent implements com.blog.www.guideview.b {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        // A new ImageView is built on each call, so repeated calls never share an instance. The
        // inflater is used only for its Context.
        ImageView rst = new ImageView(layoutInflater.getContext());
        rst.setImageResource(R.drawable.guide_editor_adg);
        rst.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return rst;
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return -7;
    }
}
