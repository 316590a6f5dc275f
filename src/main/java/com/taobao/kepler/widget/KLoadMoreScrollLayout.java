/*
 * Extends the load-more scroll layout with a hidden default footer that serves as both the
 * load-more view and its UI handler. Footer views are added inside the content of the first child,
 * but only when that child is an AdvanceScrollView. Listeners passed to setOnScrollListener are
 * dropped.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.taobao.kepler.widget.loadmore.KLoadMoreFooterView;

public class KLoadMoreScrollLayout extends LoadMoreScrollLayout {

    public KLoadMoreScrollLayout(Context context) {
        this(context, null);
    }

    public KLoadMoreScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLoadMoreScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        useDefaultFooter();
    }

    @Deprecated
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {

    }

    @Override
    public void useDefaultFooter() {
        KLoadMoreFooterView loadMoreFooterView = new KLoadMoreFooterView(getContext());
        loadMoreFooterView.setVisibility(GONE);
        setLoadMoreView(loadMoreFooterView);
        // The same object is registered as the view and as the handler, so one footer both appears
        // and reacts to load-more state.
        setLoadMoreUIHandler(loadMoreFooterView);
    }

    @Override
    public void addFooterView(View view) {
        if (getView() instanceof AdvanceScrollView) {
            // Assumes the scroll view's content is a LinearLayout; with any other first child the
            // footer is not added at all.
            LinearLayout contentViewGroup = (LinearLayout) ((AdvanceScrollView) getView()).getView();
            contentViewGroup.addView(view);
        }
    }

    @Override
    public void removeFooterView(View view) {
    }

    public View getView() {
        // Returns null when the layout has no children, in which case addFooterView does nothing.
        return getChildAt(0);
    }
}
