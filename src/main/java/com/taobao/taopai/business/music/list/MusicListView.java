/*
 * Stacks a RecyclerView with empty, error and loading views, all filling the parent, and each show
 * method leaves exactly one of the four visible. initView sets up the list with the given adapter,
 * layout manager and exposure listener. A scroll listener calls an optional ScrollBottomListener
 * when scrolling stops with the last item visible. Exposure checks are passed through to the
 * recycler view.
 */
package com.taobao.taopai.business.music.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.view.DefaultEmptyView;
import com.taobao.drabelor.business.view.DefaultErrorView;
import com.taobao.drabelor.business.view.DefaultLoadingView;
import com.taobao.drabelor.business.view.ExposureDetectRecyclerView;

import app.music.RetryCallback;
import app.music.ScrollBottomListener;

import app.common.ScreenUtils2;

import evnevia.MusicListView2;

public class MusicListView extends FrameLayout implements MusicListView2 {

    private LinearLayoutManager mLayoutManager;
    private ExposureDetectRecyclerView mRecyclerView;
    private DefaultEmptyView mEmptyView;
    private DefaultErrorView mErrorView;
    private DefaultLoadingView mLoadingView;
    private ScrollBottomListener mScrollToBottomListener;

    public MusicListView(@NonNull Context context, RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener listener) {
        super(context);
        // The overlays are added after the list, so the loading view is drawn topmost. Until a
        // show method is called, all four views stay visible.
        initView(null, adapter, listener);
        addErrorView();
        addEmptyView();
        addLoadingView();
    }

    public MusicListView(@NonNull Context context, RecyclerView.Adapter adapter,LinearLayoutManager manager, ExposureDetectRecyclerView.ItemVisibleListener listener) {
        super(context);
        // Passing a layout manager also turns off the extra bottom padding that initView adds for
        // the default manager.
        initView(manager, adapter, listener);
        addErrorView();
        addEmptyView();
        addLoadingView();
    }

    private void addEmptyView() {
        mEmptyView = new DefaultEmptyView(getContext());
        addView(mEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void addErrorView() {
        mErrorView = new DefaultErrorView(getContext());
        addView(mErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void addLoadingView() {
        mLoadingView = new DefaultLoadingView(getContext());
        addView(mLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initView( LinearLayoutManager layoutManager, RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener listener) {
        mRecyclerView = new ExposureDetectRecyclerView(getContext());
        mRecyclerView.setOnItemExposureListener(listener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setClipToPadding(false);
        // The 89dp bottom padding is added only with the default manager, and clipToPadding false
        // lets rows scroll through it. The next line then turns off change animations on the
        // default item animator.
        mRecyclerView.setPadding(0, 0, 0, layoutManager != null ? 0 : ScreenUtils2.dpToPx(getContext(), 89.0F));
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        if(layoutManager != null){
            mLayoutManager = layoutManager;
        }else {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The scroll listener field is already set here, because field initializers run before the
        // constructor body that calls initView.
        mRecyclerView.addOnScrollListener(mOnScrollBottomListener);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showContent() {
        mRecyclerView.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        mErrorView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    @Override
    public void cancelCheckExposure() {
        mRecyclerView.cancelCheckExposure();
    }

    @Override
    public void checkExposure() {
        mRecyclerView.checkExposure();
    }

    public void setEmptyTips(String text) {
        mEmptyView.setText(text);
    }

    @Override
    public void setErrorRetryListener(final RetryCallback retryCallback) {
        // The retry callback is called on each tap of the error view's retry button.
        mErrorView.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryCallback.retry();
            }
        });
    }

    private RecyclerView.OnScrollListener mOnScrollBottomListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The check runs only when scrolling has stopped and a listener is set.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrollToBottomListener != null) {
                // 调用onScrollToBottom方法必须是滑动到了最后一个位置，否则不调用
                if (mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    mScrollToBottomListener.onScrollToBottom();
                }
            }

        }

    };

    @Override
    public void setScrollToBottomListener(ScrollBottomListener mScrollToBottomListener) {
        // Passing null turns off the bottom-reached callback.
        this.mScrollToBottomListener = mScrollToBottomListener;
    }
}
