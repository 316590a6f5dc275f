/*
 * Inflates its layout into itself and binds three child views, then switches between two display
 * states: the loading row with status text, and the loaded row. Each callback first sets the
 * visibility of the whole footer and then chooses which row shows. Every hide uses INVISIBLE
 * rather than GONE, so the footer and its rows keep their layout space.
 */
package com.taobao.kepler.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Footer with a loading row that carries status text and a loaded row; the load-more container
 * drives it through the LoadMoreUIHandler callbacks.
 */
public class KLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {
    /**
     * These fields are filled by ButterKnife.bind in setupViews. They are null before that and
     * after the binding is unbound.
     */
    @BindView(R.id.loading_more_footer)
    public ViewGroup loadingFooter;
    @BindView(R.id.loading_more_tv)
    public TextView loadingTv;
    @BindView(R.id.loaded_more_footer)
    public ViewGroup loadedFooter;

    public KLoadMoreFooterView(Context context) {
        super(context);
        setupViews();
    }

    public KLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    public KLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }
    private void setupViews() {

        // The root passed is this view, so the layout's children become the footer's own children.
        // Binding must come after inflation so ButterKnife can find them under it.
        LayoutInflater.from(getContext()).inflate(R.layout.loadmore_footer, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        // The loaded row is hidden, not removed, so both rows stay in the hierarchy and later
        // callbacks only flip visibility.
        loadingFooter.setVisibility(View.VISIBLE);
        loadingTv.setText("加载中...");
        loadedFooter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {

        // With no more pages the loaded row replaces the loading row. The empty flag does not
        // change what is shown, since both branches set the same visibilities.
        if (!hasMore) {
            setVisibility(View.VISIBLE);
            if (empty) {
                loadingFooter.setVisibility(View.INVISIBLE);
                loadedFooter.setVisibility(View.VISIBLE);
            } else {
                loadingFooter.setVisibility(View.INVISIBLE);
                loadedFooter.setVisibility(View.VISIBLE);
            }

        } else {
            // hide when has more
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        // This gives the same display as onLoading. The container calls it when auto-load is off
        // and more pages exist, so the loading row appears before any load has begun.
        setVisibility(VISIBLE);
        loadingFooter.setVisibility(View.VISIBLE);
        loadingTv.setText("加载中...");
        loadedFooter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        // The loading row stays up with failure text. A tap on the footer, whose click listener
        // the container sets, is what starts a retry, because the container ignores reaching the
        // bottom while an error stands.
        setVisibility(VISIBLE);
        loadedFooter.setVisibility(View.INVISIBLE);
        loadingFooter.setVisibility(View.VISIBLE);
        loadingTv.setText("加载失败, 点击重试");
    }

    @Override
    public void onLoadVisiable(boolean visiable) {
        // This toggles only the footer itself; the inner rows keep whatever state the last
        // callback left.
        if(visiable)
            setVisibility(VISIBLE);
        else
            setVisibility(INVISIBLE);
    }
}
