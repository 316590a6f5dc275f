/*
 * Turns height changes of this layout into keyboard show and hide events. Each onSizeChanged posts
 * a task that compares the old and new height. A shrink of more than 200 pixels is reported as
 * SHOW, and every other change, including growth and small shrinks, is reported as HIDE. Both
 * events carry the absolute height difference.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可改变大小的线性布局--监听键盘状态
 */
public class AUResizeLinearLayout extends LinearLayout {

    public static final int SHOW = 1;
    public static final int HIDE = 0;

    private KeyBordStateListener keyBordStateListener;

    /**
     * Bound to the Looper of the thread that builds the view, so the posted check runs after the
     * current message finishes.
     */
    private Handler mainHandler = new Handler();

    public AUResizeLinearLayout(Context context) {
        super(context);
    }

    public AUResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Example: oldh 1800 and h 1000 give 800, which is above 200, so SHOW with 800.
                // The reverse change gives -800, so HIDE with 800. The first sizing from oldh 0
                // reports HIDE with the full height.
                if (oldh - h > 200) {//键盘处于显示状态，200为灵敏度
                    if (keyBordStateListener != null) {
                        keyBordStateListener.onStateChange(SHOW, Math.abs(h - oldh));
                    }
                } else {//键盘处于隐藏状态
                    if (keyBordStateListener != null) {
                        keyBordStateListener.onStateChange(HIDE, Math.abs(h - oldh));
                    }
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置键盘状态监听
     */
    public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {
        this.keyBordStateListener = keyBordStateListener;
    }

    public static interface KeyBordStateListener {
        /**
         * @param state 0:hide,1:show
         */
        public void onStateChange(int state, int keyBordHeight);
    }
}
