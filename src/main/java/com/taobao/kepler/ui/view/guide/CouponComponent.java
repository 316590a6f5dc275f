/*
 * Builds a guide component from the guide_coupon layout that fills its parent, with a public
 * content TextView. The Context constructor inflates the layout and chains into the View
 * constructor, which sets match-parent layout params. The getters return fixed placement values
 * with target 2.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.LayoutIds;

import butterknife.BindView;

import com.blog.www.guideview.b;

import app.loading.BaseViewHolder2;

/**
 * @desc ：自定义指引优惠券组件
 */
public class CouponComponent extends BaseViewHolder2 implements b {

    public CouponComponent(Context context) {
        // Inflates with a null parent, so the root comes back without layout params until the
        // chained constructor sets them.
        this(LayoutInflater.from(context).inflate(LayoutIds.guide_coupon, null));
    }

    @BindView(1845)
    public TextView content;

    public CouponComponent(View view) {
        super(view);
        // Inflating with a null parent leaves the root with no layout params, so both dimensions
        // are set to MATCH_PARENT here to make the view fill whatever it is added to.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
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
        return getView();
    }

    @Override
    public int getTarget() {
        return 2;
    }
}
