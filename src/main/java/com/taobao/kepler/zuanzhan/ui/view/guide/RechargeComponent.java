/*
 * Wraps the recharge guide layout as a guideview component. create inflates the layout,
 * getView(LayoutInflater) returns that view unchanged, and the remaining methods give the library
 * fixed placement values.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.Component;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.zuanzhan.ZzResources;

public class RechargeComponent extends BaseViewWrapper implements Component {
    /**
     * Set by RechargeComponent_ViewBinding from the guide_btn id.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView iKnow;

    public RechargeComponent(View mview) {
        super(mview);
    }

    public static RechargeComponent create(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container here.
        View root = inflater.inflate(ZzResources.LayoutIds.zz_recharge_layout, null);
        return new RechargeComponent(root);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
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
        return 16;
    }

    @Override
    public int getXOffset() {
        return -45;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
