/*
 * Pages in more content when a wrapped AdvanceScrollView reaches its bottom, using a
 * LoadMoreHandler to fetch data and a LoadMoreUIHandler to show footer state. After inflation the
 * first child is taken as the scroll view, and its bottom-arrived callback leads to onReachBottom.
 * That method either starts a load or, with auto-loading off, tells the UI to wait for a footer
 * click. A started load holds mIsLoading until the caller reports back through loadMoreFinish or
 * loadMoreError, and the flags those set gate the next attempt; subclasses decide how the footer
 * view is attached and removed.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;

import org.jetbrains.annotations.Nullable;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public abstract class LoadMoreScrollLayout extends LinearLayout implements LoadMoreContainer {

    /**
     * Starts false, so a bottom arrival before the first loadMoreFinish starts no load unless the
     * empty-first-page case in tryToPerformLoadMore applies.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    /**
     * True from the start of a load until loadMoreFinish or loadMoreError; while set, bottom
     * arrivals and footer clicks do nothing.
     */
    private boolean mIsLoading;
    /**
     * Blocks only scroll-triggered loads: a footer click goes straight to tryToPerformLoadMore,
     * and only a later loadMoreFinish clears it.
     */
    private boolean mLoadError = false;
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false; // 加载第一页的时候是否显示loading

    private View mFooterView;
    private LoadMoreHandler mLoadMoreHandler;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private AdvanceScrollView mScrollView;
    private AdvanceScrollView.OnScrollListener mOnScrollListener;

    public LoadMoreScrollLayout(Context context) {
        super(context);
    }

    public LoadMoreScrollLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate, so mScrollView is dereferenced here; a footer stored before
     * inflation is added now, with the click listener that setLoadMoreView would set.
     */
    private void init() {
        if (mFooterView != null) {
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLoadMore(LoadMoreScrollLayout.this);
                }
            });
            addFooterView(mFooterView);
        }
        mScrollView.setOnScrollListener(new AdvanceScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AdvanceScrollView bsl, int newState) {
            }

            @Override
            public void onBottomArrived() {
                reachBottom(LoadMoreScrollLayout.this);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

        });
    }

    private void onReachBottom() {
        // 上次加载失败了，忽略
        if (mLoadError) {
            return;
        }

        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else {
            // 非自动加载更多
            if (mHasMore) {
                mLoadMoreUIHandler.onWaitToLoadMore(this);
            }
        }
    }

    /**
     * Static entry used by the scroll callback to reach the private handler.
     */
    public static void reachBottom(LoadMoreScrollLayout loadMoreScrollLayout) {
        loadMoreScrollLayout.onReachBottom();
    }


    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }
        // Without more pages a load is still allowed for the first page: mHasMore false,
        // mListEmpty true and mShowLoadingForFirstPage true goes on to load, while any other
        // combination returns.
        if (!mHasMore) {
            if (mListEmpty && mShowLoadingForFirstPage) { // 在空的时候显示footerView
            } else {
                return;
            }
        }

        // Set before calling the handlers, so a nested call made during onLoadMore stops at the
        // guard above.
        mIsLoading = true;

        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    public static void performLoadMore(LoadMoreScrollLayout loadMoreScrollLayout) {
        loadMoreScrollLayout.tryToPerformLoadMore();
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // Clearing mIsLoading allows a retry from a footer click, while mLoadError keeps scroll
        // arrival from retrying.
        mIsLoading = false;
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        mLoadError = false;
        // Recorded for the next attempt: hasMore false stops further loads except the
        // empty-first-page case.
        this.mListEmpty = empty;
        mIsLoading = false;
        this.mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, empty, hasMore);
        }
    }


    public void loadVisiable(boolean isVisiable) {
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadVisiable(isVisiable);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the scroll view lookup and listener
        // wiring wait until here.
        mScrollView = retrieveAbsListView();
        init();
    }

    public AdvanceScrollView retrieveAbsListView() {
        View view = getChildAt(0);
        if (view != null) {
            if (view instanceof AdvanceScrollView) {
                return (AdvanceScrollView) view;
            }
        }
        return null;
    }

    protected abstract void addFooterView(View footer);

    protected abstract void removeFooterView(View footer);

    @Override
    public abstract void setOnScrollListener(AbsListView.OnScrollListener listener);

    @Override
    public void setAutoLoadMore(boolean auto) {
        this.mAutoLoadMore = auto;
    }

    @Override
    public void setLoadMoreView(View loadMoreView) {
        // Before inflation the footer is only stored; init attaches it and sets its click
        // listener.
        if (mScrollView == null) {
            mFooterView = loadMoreView;
        } else {

            // A different earlier footer is removed before the new one is added.
            if (mFooterView != null && mFooterView != loadMoreView) {
                removeFooterView(mFooterView);
            }
            mFooterView = loadMoreView;
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLoadMore(LoadMoreScrollLayout.this);
                }
            });
            addFooterView(mFooterView);
        }
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        this.mLoadMoreUIHandler = loadMoreUIHandler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.mLoadMoreHandler = loadMoreHandler;
    }

    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        // Starts hidden and is registered as both footer view and UI handler, so load-state
        // callbacks reach the same view.
        footerView.setVisibility(View.GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    @Deprecated
    public void useDefaultHeader() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        footerView.setVisibility(View.GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        this.mShowLoadingForFirstPage = showLoading;
    }

}
