/*
 * MgrLoadMoreListContainer is a load-more list container that uses its own footer view instead of
 * the library's default one.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class MgrLoadMoreListContainer extends LoadMoreListViewContainer{
    public MgrLoadMoreListContainer(Context context) {
        super(context);
    }

    public MgrLoadMoreListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void useDefaultFooter() {
        MgrLoadMoreFooterView footerView = new MgrLoadMoreFooterView(getContext());
        // The footer starts hidden.
        footerView.setVisibility(View.GONE);
        setLoadMoreView(footerView);
        // The same footer object is registered as the displayed view and as the handler, so it
        // receives the load-more state callbacks itself.
        setLoadMoreUIHandler(footerView);
    }
}
