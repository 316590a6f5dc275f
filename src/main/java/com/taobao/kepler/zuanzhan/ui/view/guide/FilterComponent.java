/*
 * Wraps the filter guide layout as a component for the guideview library, which reads its fixed
 * placement values. create inflates the layout, and getView(LayoutInflater) hands back that same
 * view instead of inflating again.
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

public class FilterComponent extends BaseViewWrapper implements Component {
    /**
     * Filled by FilterComponent_ViewBinding from the guide_btn id in the inflated layout.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView iKnow;

    public FilterComponent(View mview) {
        super(mview);
    }

    public static FilterComponent create(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets no layout params from one.
        View root = inflater.inflate(ZzResources.LayoutIds.zz_filter_layout, null);
        return new FilterComponent(root);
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
        return 48;
    }

    @Override
    public int getXOffset() {
        return -100;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
