/*
 * Wraps the zz_switch_product_layout layout, forced to fill its parent, for the b interface.
 * Instances come from the static create factory. The guideBtn field is filled by
 * SwitchProductComponent_ViewBinding. Unlike the other guide components in this package, getTarget
 * returns 2 rather than 1.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class SwitchProductComponent extends BaseViewWrapper implements com.blog.www.guideview.b {

    /**
     * Public so the binding class can assign it. It is null before binding and after unbind.
     */
    @BindView(R.id.guide_btn)
    public ImageView guideBtn;

    protected SwitchProductComponent(View view) {
        super(view);
        // Because create inflates with a null parent, the root has no layout params of its own, so
        // MATCH_PARENT in both directions is set explicitly.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static SwitchProductComponent create(LayoutInflater layoutInflater) {
        // Only public construction path; it goes through the constructor that sets the fill-parent
        // params.
        return new SwitchProductComponent(layoutInflater.inflate(R.layout.zz_switch_product_layout,null));
    }


    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Returns the wrapped view and ignores the inflater argument.
        return getView();
    }

    @Override
    public int getTarget() {
        return 2;
    }

    @Override
    public int getAnchor() {
        return 3;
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
