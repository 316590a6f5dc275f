/*
 * Base container that watches a wrapped recycler's scrolling and asks a LoadMoreHandler for the
 * next page when the list settles at its end. Subclasses supply the recycler and decide how a
 * footer is attached. The footer can also act as the UI handler that shows loading, finish and
 * error states, and tapping it requests a load. Flags track loading, remaining pages, errors and
 * emptiness. A load starts in tryToPerformLoadMore and ends only when the caller reports back
 * through loadMoreFinish, loadMoreHandler or loadMoreError.
 */
package com.taobao.kepler.widget.loadmore;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.recyclerview.AbsRecyclerView;

import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

import java.util.List;

public abstract class RecyclerLoadMoreBase extends LinearLayout implements LoadMoreContainer {

    protected AbsRecyclerView mRecyclerView;

    private LoadMoreHandler mLoadMoreHandler;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private View mFooterView;

    /**
     * True from the start of a load until loadMoreFinish or loadMoreError, which blocks
     * overlapping requests.
     */
    private boolean mIsLoading;

    /**
     * Starts false while mListEmpty starts true, so with the default mShowLoadingForFirstPage
     * nothing loads until a loadMoreFinish reports hasMore.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadError = false;
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;
    /**
     * Set by onScrolled when the last item is visible and read once scrolling goes idle.
     */
    private boolean mIsEnd = false;

    public RecyclerLoadMoreBase(Context context) {
        super(context);
    }

    public RecyclerLoadMoreBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The recycler must be fetched before init, which attaches the footer and the scroll
        // listener to it.
        mRecyclerView = retrieveAbsListView();
        init();
    }

    @Deprecated
    public void useDefaultHeader() {
        useDefaultFooter();
    }

    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    private void init() {
        // A footer set before inflation finished was only stored by setLoadMoreView, so it is
        // attached here.
        if (mFooterView != null) {
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryToPerformLoadMore();
                }
            });
            addFooterView(mFooterView);
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so a load is triggered once a scroll
                // settles with the end visible, not on every scroll step.
                if (newState == 0 && mIsEnd) {
                    onReachBottom();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Example: with 20 items and position 19 visible, 19 >= 19 sets mIsEnd true. An
                // empty list reports -1 as the last visible position and -1 >= -1 is also true.
                // The layout manager must be a LinearLayoutManager or the cast throws.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading) {
            return;
        }

        // Loads when more pages are known, or for the first page when the list is empty and the
        // flag asks for it. Otherwise the call does nothing and mIsLoading stays false.
        if (mHasMore || (mListEmpty && mShowLoadingForFirstPage)) {
            // The flag is set before the callbacks, so a handler that reports back synchronously
            // through loadMoreFinish clears it again.
            mIsLoading = true;
            if (mLoadMoreUIHandler != null)
                mLoadMoreUIHandler.onLoading(this);

            if (mLoadMoreHandler != null)
                mLoadMoreHandler.onLoadMore(this);
        }
    }

    public void onReachBottom() {
        // While an error stands, reaching the bottom starts nothing. Only a footer tap retries,
        // and only a later loadMoreFinish clears the error.
        if (mLoadError) {
            // do nothing, show loading view or error view
        } else if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else {
            // With auto-load off the user only sees the wait state, and the actual load needs a
            // footer tap.
            if (mHasMore)
                mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    protected abstract void addFooterView(View footerView);

    protected abstract void removeFooterView(View footerView);

    protected abstract AbsRecyclerView retrieveAbsListView();

    public void setShowLoadingForFirstPage(boolean show) {
        mShowLoadingForFirstPage = show;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {

    }

    @Override
    public void setLoadMoreView(View footerView) {
        // Before the recycler is known the footer is only stored, and init attaches it later.
        if (null == mRecyclerView) {
            mFooterView = footerView;
        } else {
            // When a different footer replaces the current one, the subclass is first asked to
            // remove the old one.
            if (mFooterView != null && mFooterView != footerView) {
                removeFooterView(mFooterView);
            }
            mFooterView = footerView;
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryToPerformLoadMore();
                }
            });
            addFooterView(footerView);
        }
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        // Clearing the error and loading flags lets the next bottom reach or tap load again.
        mLoadError = false;
        mListEmpty = empty;
        mIsLoading = false;
        mHasMore = hasMore;

        if (null != mLoadMoreUIHandler) {
            mLoadMoreUIHandler.onLoadFinish(this, empty, hasMore);
        }
    }

    /**
     * 通过返回值自动判断是否需要加载更多
     */
    public void loadMoreHandler(List<?> response, boolean isPullDown) {
        // isPullDown marks a first-page refresh. An empty first page gives empty with no more; a
        // first page with data gives not empty with more. An empty later page gives not empty with
        // no more; a later page with data gives not empty with more. Any non-empty response is
        // assumed to have a next page, so the end is found only when one extra request returns
        // nothing.
        if (isPullDown) {
            if (CollectionUtils.isEmpty(response)) {
                loadMoreFinish(true, false);
            } else {
                loadMoreFinish(false, true);
            }
        } else {
            if (CollectionUtils.isEmpty(response)) {
                loadMoreFinish(false, false);
            } else {
                loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // mLoadError stops onReachBottom from retrying until loadMoreFinish. mIsLoading is cleared
        // so a footer tap can retry.
        mLoadError = true;

        if (null != mLoadMoreUIHandler) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    public void loadMoreError() {
        // Uses a fixed error code of -2 and a default message for callers with no details of their
        // own.
        loadMoreError(-2, "系统开小差");
    }

}
