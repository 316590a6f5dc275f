/*
 * Wraps the left-swipe guide layout as a guideview component with fixed placement values. create
 * inflates the layout once, and the library's getView(LayoutInflater) call returns that view
 * rather than inflating its own.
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

public class LeftSwipeToSeeMoreComponent extends BaseViewWrapper implements Component {
    /**
     * Assigned by LeftSwipeToSeeMoreComponent_ViewBinding from the guide_btn id.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView iKnow;

    public LeftSwipeToSeeMoreComponent(View mview) {
        super(mview);
    }

    public static LeftSwipeToSeeMoreComponent create(LayoutInflater inflater) {
        // Inflated with a null parent, so the root carries no parent-derived layout params.
        View root = inflater.inflate(ZzResources.LayoutIds.zz_left_swipe_to_see_more_layout, null);
        return new LeftSwipeToSeeMoreComponent(root);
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
