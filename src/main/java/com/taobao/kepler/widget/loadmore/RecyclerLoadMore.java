/*
 * Concrete load-more container for an AbsRecyclerView. It takes the recycler from its first child
 * and appends the footer through the recycler's addFooter. It also installs KLoadMoreFooterView as
 * both the default footer and the UI handler.
 */
package com.taobao.kepler.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.widget.recyclerview.AbsRecyclerView;

public class RecyclerLoadMore extends RecyclerLoadMoreBase {


    public RecyclerLoadMore(Context context) {
        super(context);
    }

    public RecyclerLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void addFooterView(View view) {
        mRecyclerView.addFooter(view,null);
    }

    @Override
    protected void removeFooterView(View view) {
        // This only calls KLog.d, so a replaced footer is not detached from the recycler here.
        KLog.d();
    }

    @Override
    protected AbsRecyclerView retrieveAbsListView() {
        // The recycler must be the first child and an AbsRecyclerView, or the cast throws. Because
        // this runs from onFinishInflate, that child must already exist by then.
        mRecyclerView = (AbsRecyclerView) getChildAt(0);
        return mRecyclerView;
    }

    @Override
    public void useDefaultFooter() {
        KLoadMoreFooterView footerView = new KLoadMoreFooterView(getContext());
        // The footer starts GONE, so it takes no space until a UI callback sets it VISIBLE.
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

}
