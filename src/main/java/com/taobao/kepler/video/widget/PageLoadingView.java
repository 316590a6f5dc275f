/*
 * Full-area overlay with three states: hidden, a loading indicator, and a tip panel with an image,
 * text and a reload button. The view starts GONE. startLoading shows the loading part, showError
 * or showEmpty swap it for the tip panel, and finishLoad hides the whole overlay. The child views
 * are injected by ButterKnife from the inflated layout.
 */
package com.taobao.kepler.video.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

public class PageLoadingView extends FrameLayout {
    /**
     * This view may be absent from the layout, so binding leaves it null instead of failing.
     */
    @Nullable
    @BindView(R.id.loadContainer) View loadContainer;
    @BindView(R.id.tip_content) public TextView tipContent;
    @BindView(R.id.tip_img) public ImageView tipImage;
    @BindView(R.id.tipContainer) protected View tipView;
    @BindView(R.id.tip_action) protected Button tipAction;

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
        
LayoutInflater.from(getContext()).inflate(R.layout.learning_page_loading_layout, this);
        // Binding must follow inflate, since it looks up the child views that were just added to
        // this.
        ButterKnife.bind(this);

        setVisibility(View.GONE);
    }


    public void startLoading() {
        setVisibility(View.VISIBLE);
        loadContainer.setVisibility(VISIBLE);
        tipView.setVisibility(View.GONE);
    }

    public void showError(boolean systemError, String tip) {
        setVisibility(View.VISIBLE);
        loadContainer.setVisibility(View.GONE);
        tipView.setVisibility(VISIBLE);
        // A null or empty tip falls back to a generic "try again later" error message.
        tipContent.setText(android.text.TextUtils.isEmpty(tip) ? "遇到了错误，请稍后重试" : tip);
        tipView.requestLayout();
        // When systemError is true the system-error image is used; when it is false the
        // business-error image is used.
        tipImage.setImageResource(systemError ? R.drawable.mtop_sys_err: R.drawable.mtop_biz_err);
    }

    public void showEmpty() {
        setVisibility(View.VISIBLE);
        loadContainer.setVisibility(View.GONE);
        tipView.setVisibility(VISIBLE);
        tipContent.setText("没有查到数据");
        tipView.requestLayout();
        tipImage.setImageResource(R.drawable.mtop_empty);
    }

    public void setOnReloadListener(OnClickListener listener) {
        tipAction.setOnClickListener(listener);
    }
    
    public void finishLoad() {
        setVisibility(View.GONE);
    }

}
