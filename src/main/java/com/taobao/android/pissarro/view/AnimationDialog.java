/*
 * A Dialog that slides its content view up from the bottom when shown and back down before it
 * closes. Each setContentView overload records the view to animate. show starts the entry slide
 * after the window is shown. dismiss plays the exit slide and calls the real dismiss only from the
 * animation's end callback. Without a recorded view, both fall back to plain Dialog behaviour.
 */
package com.taobao.android.pissarro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import lib.image.editor.pissarro.StyleRes;

public class AnimationDialog extends Dialog {

    /**
     * Length of both slides, in milliseconds.
     */
    public static final int DEFAULT_DURATION = 200;
    public View mContentView;

    public AnimationDialog(Context context) {
        this(context, StyleRes.Widget_BottomSheet);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A layout resource gives no View reference, so the inflated root is taken as the first
        // child of the window's content frame.
        mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mContentView = view;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
    }

    private Animation createTranslationInAnimation() {
        // Y runs from 1 to 0 times the view's own height, so the view starts one full height below
        // its place and rises into it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(DEFAULT_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(DEFAULT_DURATION);
        // Fill-after keeps the view parked off-screen once the slide ends, so it does not jump
        // back into view just before the dialog closes.
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    @Override
    public void dismiss() {
        if (mContentView != null) {
            Animation animation = createTranslationOutAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimationDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Stops any slide still running, such as the entry slide, so the exit slide starts
            // right away.
            mContentView.clearAnimation();
            mContentView.startAnimation(animation);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // The window is shown first so the content view is attached when its animation starts.
        super.show();
        if (mContentView != null) {
            mContentView.clearAnimation();
            mContentView.startAnimation(createTranslationInAnimation());
        }
    }
}
