/*
 * Wraps the car_club_guide layout as a guide component. create() inflates it with no parent and
 * passes it to the constructor, and the overridden getters return fixed placement values: anchor
 * 4, fit position 32, zero offsets and target 1.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

/**
 * @desc ：车主指南组件
 */
public class CarClubComponent extends BaseViewHolder2 implements b {

    public static CarClubComponent create(LayoutInflater inflater){
        View v = inflater.inflate(R.layout.car_club_guide, null);
        return new CarClubComponent(v);
    }

    /**
     * Bound through the BindView annotation; this class attaches no listener to it, so any tap
     * handling is left to code that holds the public field.
     */
    @BindView(R.ViewId.i_know)
    public ImageView iKnow;

    public CarClubComponent(View view) {
        super(view);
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

    /**
     * The inflater argument is unused; the result of the inherited getView() is returned instead.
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
