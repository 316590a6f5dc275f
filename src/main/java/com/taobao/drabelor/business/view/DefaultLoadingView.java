/*
 * Shows a spinning loading icon with a white caption, centered in a RelativeLayout, and ties the
 * spin to visibility and window attachment. The constructor builds the views before the animator
 * because the animator targets mLoadingView, which must already exist. setVisibility starts and
 * stops the spin. The detach and attach callbacks save and restore a running spin through
 * mResumeOnAttach.
 */
package com.taobao.drabelor.business.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ScreenUtils2;

import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.StringIds;

public class DefaultLoadingView extends RelativeLayout {
    private ImageView mLoadingView;
    private ValueAnimator mAnimator;
    /**
     * True only between a detach that interrupted a running spin and the next attach.
     */
    private boolean mResumeOnAttach;

    public DefaultLoadingView(@NonNull Context context) {
        super(context);
        initView();
        initAnim();
    }

    private void initAnim() {
        // Rotates the icon from 0 to 360 degrees every 1000 ms and repeats without end, giving one
        // full turn per second until cancelled.
        mAnimator = ObjectAnimator.ofFloat(mLoadingView, ImageView.ROTATION, 0.0f, 360.0f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void initView() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the column on both axes of this RelativeLayout.
        contentParams.addRule(CENTER_IN_PARENT);

        addView(contentLayout, contentParams);

        mLoadingView = new ImageView(getContext());
        mLoadingView.setImageResource(DrawableRes.load_more);
        mLoadingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(), 35), ScreenUtils2.dpToPx(getContext(),35));
        imageLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(mLoadingView, imageLp);

        TextView loadingText = new TextView(getContext());
        loadingText.setText(getResources().getString(StringIds.drabelor_loading_music));
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = ScreenUtils2.dpToPx(getContext(), 12);
        contentLayout.addView(loadingText, hintParams);
    }

    /**
     * The isRunning guard keeps repeated VISIBLE calls from restarting the spin at 0 degrees.
     */
    private void startAnim() {
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    /**
     * cancel stops the rotation at its current angle rather than jumping to 360.
     */
    private void stopAnim() {
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    /**
     * Calls to this method start or stop the spin; detaching pauses it until reattached. A freshly built view is visible but does
     * not rotate until setVisibility(VISIBLE) is called.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if the spin was running at detach time and the view is still visible. The
        // flag is then cleared, so a later attach does not restart the spin unless another detach
        // sets it again.
        if (mResumeOnAttach && getVisibility() == View.VISIBLE) {
            startAnim();
        }
        mResumeOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state must be read before stopAnim, because afterwards it would always be
        // false.
        mResumeOnAttach = mAnimator.isRunning();
        stopAnim();
        super.onDetachedFromWindow();
    }
}
