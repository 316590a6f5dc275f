/*
 * A PopupWindow whose content view slides down into place each time it is shown and slides back up
 * before the window is really dismissed. Each show overload calls the platform method first, so
 * the content is attached, and then starts the slide-in on it. dismiss does not close the window
 * right away: it attaches the slide-out and calls the platform dismiss from the animation's end
 * callback, so the window stays open for about 250 ms after dismiss returns.
 */
package com.taobao.android.pissarro.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 带动画的弹框
 */

public class AnimationPopupWindow extends PopupWindow {

    public AnimationPopupWindow(Context context) {
        super(context);
    }

    public AnimationPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AnimationPopupWindow() {
    }

    public AnimationPopupWindow(View contentView) {
        super(contentView);
    }

    public AnimationPopupWindow(int width, int height) {
        super(width, height);
    }

    public AnimationPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public AnimationPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Animation a = createTranslationInAnimationY();
        getContentView().startAnimation(a);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        Animation a = createTranslationInAnimationY();
        getContentView().startAnimation(a);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        Animation a = createTranslationInAnimationY();
        getContentView().startAnimation(a);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Animation a = createTranslationInAnimationY();
        getContentView().startAnimation(a);
    }

    @Override
    public void dismiss() {
        View conentView=getContentView();
        // Stops any slide-in that is still running, so the slide-out starts from the content's
        // resting position.
        conentView.clearAnimation();
        Animation anim= createTranslationOutAnimationY();

        // setAnimation only attaches the animation, which begins on a later frame, so the listener
        // added just after it still receives the end callback. The window closes only from that
        // callback.
        conentView.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super call reaches PopupWindow.dismiss; calling dismiss() here
                // would start another slide-out instead of closing the window.
                AnimationPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Duration in milliseconds shared by the slide-in and the slide-out.
     */
    public static final int TRANSLATE_DURATION = 250;

    private Animation createTranslationInAnimationY() {
        // Y moves from -1.0 to 0 of the content's own height, so content 400 px tall starts 400 px
        // above its place and slides down into it; X stays put.
        TranslateAnimation myAnimation_Translate =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        myAnimation_Translate.setDuration(TRANSLATE_DURATION);
        return myAnimation_Translate;
    }


    private Animation createTranslationOutAnimationY() {
        TranslateAnimation myAnimation_Translate =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        myAnimation_Translate.setDuration(TRANSLATE_DURATION);
        // Keeps the content at its end offset, one full height up, until the window closes,
        // instead of jumping back into view between the animation's end and super.dismiss.
        myAnimation_Translate.setFillAfter(true);
        return myAnimation_Translate;
    }


}
