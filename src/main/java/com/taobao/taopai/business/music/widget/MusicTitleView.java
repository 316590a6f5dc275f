/*
 * Builds a title bar: a centered white library title and a 26dp close icon on the right, stacked
 * in a FrameLayout. Clicking the icon calls the CloseListener given at construction. Later calls
 * can change the title text, or move the same icon to the left with a new image.
 */
package com.taobao.taopai.business.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.StringIds;

import app.common.ScreenUtils2;

public class MusicTitleView extends FrameLayout {

    /**
     * Despite its name, this holds the close icon. setLeftBackButton reuses it, so its click still
     * calls onCloseBtnClick.
     */
    private ImageView mBackButton;
    private TextView mTitleView;

    public MusicTitleView(@NonNull Context context,CloseListener closeListener) {
        super(context);
        initView(closeListener);
    }

    private void addCloseButton(CloseListener closeListener) {
        mBackButton = new ImageView(getContext());
        mBackButton.setImageResource(DrawableRes.tp_close);
        // The icon is a fixed 26dp square, right-aligned with a 20dp margin. The listener is
        // stored in the lambda below, and a null listener would only fail when the icon is
        // clicked.
        FrameLayout.LayoutParams lpButton = new FrameLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(),26), ScreenUtils2.dpToPx(getContext(),26));
        lpButton.gravity = Gravity.RIGHT;
        lpButton.rightMargin = ScreenUtils2.dpToPx(getContext(),20);

        addView(mBackButton, lpButton);
        mBackButton.setOnClickListener(v -> closeListener.onCloseBtnClick());
    }

    private void addTitleView() {
        mTitleView = new TextView(getContext());
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setText(getResources().getString(StringIds.drabelor_music_lib));

        FrameLayout.LayoutParams lpButton = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpButton.gravity = Gravity.CENTER_HORIZONTAL;

        addView(mTitleView, lpButton);
    }

    private void initView(CloseListener closeListener) {

        // The 20dp top and 12dp bottom padding apply to both children, since the FrameLayout
        // stacks them in the same vertical band.
        setPadding(0, ScreenUtils2.dpToPx(getContext(),20), 0, ScreenUtils2.dpToPx(getContext(),12));
        addTitleView();
        addCloseButton(closeListener);
    }

    public void setLeftBackButton(int background) {
        // This replaces the layout params: the icon shrinks to 22dp and moves to the left edge
        // with a 20dp margin. It must be called after construction, which is when mBackButton is
        // created.
        FrameLayout.LayoutParams lpButton = new FrameLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(),22), ScreenUtils2.dpToPx(getContext(),22));
        lpButton.gravity = Gravity.LEFT;
        lpButton.leftMargin = ScreenUtils2.dpToPx(getContext(),20);

        mBackButton.setImageResource(background);
        mBackButton.setLayoutParams(lpButton);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public interface CloseListener {
        void onCloseBtnClick();
    }
}
