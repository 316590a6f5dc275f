/*
 * Shows a full-window loading overlay with a frame animation. It is either centred over a root
 * view, or covers the screen from a target view's top edge down with a chosen background. Both
 * show paths share one PopupWindow and are guarded by the isShowing flag; each starts the
 * animation once the window is up and stops it if anything throws. dismiss stops the animation,
 * clears the flag and closes the window, and a tap on the root layout calls it.
 */
package com.taobao.kepler2.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogLoadingBinding;
import com.taobao.kepler.utils.SysUtils;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.LogUtil;

public class LoadingPopUp {
    private final PopupWindow popupWindow;
    private final DialogLoadingBinding mViewBinding;
    /**
     * Per instance: while this LoadingPopUp is shown through show or showAsDropDown, both methods
     * return early until dismiss runs.
     */
    private boolean isShowing;
    private AnimationDrawable animationDrawable;//加载动画
    /**
     * Captured from the window's style at construction so show can put it back after
     * showAsDropDown has replaced it.
     */
    private final Drawable defaultBackground;

    public LoadingPopUp(Context context) {
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        popupWindow = new PopupWindow(context, null, R.style.Transparent_Dialog);
        defaultBackground = popupWindow.getBackground();
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(mViewBinding.getRoot());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // -1 is MATCH_PARENT in both directions; show resets the height to it because
        // showAsDropDown shrinks it.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        initClick();
    }

    private void initAnimation() {
        // The ImageView background must be an AnimationDrawable, including any set through
        // setLoadingDrawable, or this cast throws; inside either show method that exception is
        // caught and logged.
        animationDrawable = (AnimationDrawable) mViewBinding.ivLoading.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置加载的drawable
     */
    public void setLoadingDrawable(int drawable) {
        if (popupWindow != null) {
            mViewBinding.ivLoading.setBackgroundResource(drawable);
        }
    }

    public void show(View rootView) {
        try {
            if (isShowing) {
                return;
            }
            // Both reset here because a previous showAsDropDown may have left a shorter height and
            // a different background on the shared window.
            popupWindow.setHeight(-1);
            popupWindow.setBackgroundDrawable(defaultBackground);
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            LogUtil.d("showAsDropDown", "showAsDropDown" + rootView.getContext().getClass().getSimpleName());
            initAnimation();
            // Set only after the window and the animation have started, so a failed attempt leaves
            // the instance free to try again.
            isShowing = true;
        } catch (Exception e) {
            LogUtil.e(e);
            isShowing = false;
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    public void showAsDropDown(View targetView, int drawable) {
        try {
            if (isShowing) {
                return;
            }
            int[] a = new int[2];
            targetView.getLocationOnScreen(a);
            LogUtil.d("showAsDropDown", "show" + targetView.getContext().getClass().getSimpleName());
            // The window runs from the target's top to the screen bottom: with a screen 2000px
            // high and the target at y 300, the height is 1700 and it is placed at y 300.
            popupWindow.setHeight(SysUtils.getScreenHeight(targetView.getContext()) - a[1]);
            // drawable is a resource id, resolved against the target view's context.
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(targetView.getContext(), drawable));
            popupWindow.showAtLocation(targetView, Gravity.TOP, 0, a[1]);
            initAnimation();
            isShowing = true;
        } catch (Exception e) {
            LogUtil.e(e);
            isShowing = false;
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Reports the window's own state, not the isShowing flag.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    public void dismiss() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Clearing the flag lets this instance show again.
        isShowing = false;
        popupWindow.dismiss();
    }

    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Only the root layout's id is handled, so a tap that reaches ll_root closes the
                // overlay.
                switch (v.getId()) {
                    case R.id.ll_root:
                        dismiss();
                        break;
                }
            }
        });
    }


}
