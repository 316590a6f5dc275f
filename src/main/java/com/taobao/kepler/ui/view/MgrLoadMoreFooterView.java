/*
 * Footer for a load-more list that maps each LoadMoreUIHandler callback to a visible state: a
 * loading row, a loaded row or an empty tip. Every constructor calls setupViews, which inflates
 * the layout and binds the four child views. Most callbacks set every child's visibility, so their
 * result does not depend on the previous state.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources2.LayoutIds;
import resources.R2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class MgrLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {

    @BindView(R2.id.loading_more_footer)
    ViewGroup loadingFooter;
    @BindView(R2.id.loading_more_tv)
    TextView loadingTv;
    @BindView(R2.id.loaded_more_footer)
    ViewGroup loadedFooter;
    @BindView(R2.id.mgr_list_empty_tip)
    View emptyTip;

    public MgrLoadMoreFooterView(Context context) {
        super(context);
        setupViews();
    }

    public MgrLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public MgrLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Binding must come before emptyTip is used, because the bound fields are null until bind
     * runs.
     */
    private void setupViews(){
         LayoutInflater.from(getContext())
                .inflate(LayoutIds.mgr_loadmore_footer, this);
        ButterKnife.bind(this);
        emptyTip.setVisibility(GONE);
    }

    @Override
    public void onLoading(LoadMoreContainer loader) {
        setVisibility(VISIBLE);
        loadingFooter.setVisibility(VISIBLE);
        loadingTv.setText("加载中...");
        loadedFooter.setVisibility(INVISIBLE);
        emptyTip.setVisibility(GONE);
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loader) {
        setVisibility(VISIBLE);
        loadingFooter.setVisibility(VISIBLE);
        // Restores the text that onLoadError replaces; onLoading restores it too.
        loadingTv.setText("加载中...");
        loadedFooter.setVisibility(INVISIBLE);
        emptyTip.setVisibility(GONE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loader, boolean noMoreData, boolean notVisiable) {
        if(!notVisiable){
            setVisibility(VISIBLE);
            if (noMoreData) {
                loadingFooter.setVisibility(INVISIBLE);
                loadedFooter.setVisibility(INVISIBLE);
                emptyTip.setVisibility(VISIBLE);
            } else {
                loadingFooter.setVisibility(INVISIBLE);
                loadedFooter.setVisibility(VISIBLE);
                emptyTip.setVisibility(GONE);
            }
        }
        else {
          setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onLoadError(LoadMoreContainer loader, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        loadingFooter.setVisibility(VISIBLE);
        loadedFooter.setVisibility(INVISIBLE);
        emptyTip.setVisibility(GONE);
        loadingTv.setText("加载失败, " + "点击重试");
    }

    @Override
    public void onLoadVisiable(boolean visiable) {
        if(visiable){
            setVisibility(VISIBLE);
        }
        else {
           setVisibility(INVISIBLE);
        }
    }
}
