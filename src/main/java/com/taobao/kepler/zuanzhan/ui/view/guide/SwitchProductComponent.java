/*
 * Wraps the product-switch guide layout as a guideview component whose root fills its container in
 * both directions. create inflates the layout and builds the wrapper, getView(LayoutInflater)
 * returns that view, and the getters give fixed placement values.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.Component;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.zuanzhan.ZzResources;

public class SwitchProductComponent extends BaseViewWrapper implements Component {
    /**
     * Set by SwitchProductComponent_ViewBinding from the guide_btn id; named guideBtn here, unlike
     * iKnow in the siblings.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView guideBtn;
    /**
     * Protected, so code outside this package and its subclasses builds instances through create.
     */
    protected SwitchProductComponent(View mview) {
        super(mview);
        // The root is inflated with a null parent and so has no layout params; here it is given
        // MATCH_PARENT for both width and height.
        mview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static SwitchProductComponent create(LayoutInflater inflater) {
        View root = inflater.inflate(ZzResources.LayoutIds.zz_switch_product_layout, null);
        return new SwitchProductComponent(root);
    }

    @Override
    public View getView(LayoutInflater inflater) {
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
