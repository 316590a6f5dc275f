/*
 * Full-page status overlay that starts hidden and switches between a loading indicator and a tip
 * panel with an image, text and a retry button. startLoading shows the indicator; showEmpty,
 * showEmpty2 and showError show the tip panel with different text and images; finishLoad hides the
 * whole view. The listener set on the tip button persists across states, but showEmpty2 hides that
 * button.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import resources.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jetbrains.annotations.Nullable;

/**
 * 页面加载view
 */
public class PageLoadingView extends FrameLayout {

    /**
     * Marked nullable, yet each state method uses it directly, so the inflated layout must contain
     * it.
     */
    @BindView(R2.id.loading_container)
    @Nullable View loadContainer;
    @BindView(R2.id.tipView)
    protected View tipView;
    @BindView(R2.id.tipAction)
    protected Button tipAction;
    @BindView(R2.id.tipContent)
    protected TextView tipContent;
    @BindView(R2.id.tipImage)
    protected ImageView tipImage;

    public PageLoadingView(Context context) {
        this(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(LayoutIds.learning_page_loading_layout, this);
        ButterKnife.bind(this);
        // Hidden until one of the state methods is called.
        setVisibility(GONE);
    }

    public void startLoading(){
        setVisibility(VISIBLE);
        loadContainer.setVisibility(VISIBLE);
        tipView.setVisibility(GONE);
    }

    public void setOnReloadListener(OnClickListener onClickListener){
        tipAction.setOnClickListener(onClickListener);
    }

    public void showEmpty(){
        setVisibility(VISIBLE);
        loadContainer.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
        tipContent.setText("没有查到数据");
        tipView.requestLayout();
        tipImage.setImageResource(DrawableIds.mtop_empty);
        tipAction.setVisibility(VISIBLE);
    }

    public void showEmpty2(){
        setVisibility(VISIBLE);
        loadContainer.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
        tipContent.setText("还不曾有往期，我们下期见～");
        tipView.requestLayout();
        tipImage.setImageResource(DrawableIds.mtop_empty);
        tipAction.setVisibility(GONE);
    }

    /**
     * isNetWorkError picks the image, and a null or empty message falls back to the default text.
     */
    public void showError(boolean isNetWorkError, String message){
        setVisibility(VISIBLE);
        loadContainer.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
        tipContent.setText(android.text.TextUtils.isEmpty(message) ? "遇到了错误，请稍后重试" : message);
        tipView.requestLayout();
        tipImage.setImageResource( isNetWorkError ? DrawableIds.mtop_sys_err : DrawableIds.mtop_biz_err);
        tipAction.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole overlay; the children keep their last state until the next state call
     * changes them.
     */
    public void finishLoad(){
        setVisibility(GONE);
    }
}
