/*
 * Wraps the list-type switch guide layout as a guideview component. create inflates the layout,
 * getView(LayoutInflater) returns the view already held, and the placement getters return
 * constants.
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

public class SwitchListTypeComponent extends BaseViewWrapper implements Component {
    /**
     * Bound by SwitchListTypeComponent_ViewBinding to the guide_btn view.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView iKnow;

    public SwitchListTypeComponent(View mview) {
        super(mview);
    }

    public static SwitchListTypeComponent create(LayoutInflater inflater) {
        // With no parent passed, the root receives no layout params from a container.
        View root = inflater.inflate(ZzResources.LayoutIds.zz_switch_list_type_layout, null);
        return new SwitchListTypeComponent(root);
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
}
