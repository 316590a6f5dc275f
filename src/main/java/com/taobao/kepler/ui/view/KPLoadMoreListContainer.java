/*
 * A load-more list container whose default footer is replaced by a KLoadMoreFooterView that starts
 * out hidden.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.widget.loadmore.KLoadMoreFooterView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class KPLoadMoreListContainer extends LoadMoreListViewContainer {

    public KPLoadMoreListContainer(Context context) {
        super(context);
    }

    public KPLoadMoreListContainer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void useDefaultFooter() {
        KLoadMoreFooterView footerView = new KLoadMoreFooterView(getContext());
        footerView.setVisibility(View.GONE);
        setLoadMoreView(footerView);
        // The same footer is registered both as the load-more view and as the UI handler, so it
        // receives the container's load-more state changes.
        setLoadMoreUIHandler(footerView);
    }

}
