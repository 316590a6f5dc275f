/*
 * LimitLinearLayout watches where each touch starts and tells a listener whether it began inside a
 * marked view's vertical band. It never changes intercept decisions itself. On every ACTION_DOWN
 * it compares the raw screen Y with the marked view's on-screen top and bottom, each widened by
 * 10dp. It then calls inLimit or outLimit. Any child request to block interception is also
 * reported as inLimit.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class LimitLinearLayout extends LinearLayout{
    private View limitView;
    private LimitTouchListener onLimitTouchListener;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    private final int exWidth = DimenUtils.dp2px(10, getContext());

    public LimitLinearLayout(Context context) {
        this(context, null);
    }

    public LimitLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimitView(View limitView) {
        this.limitView = limitView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(limitView != null && onLimitTouchListener != null) {
                int[] location = new int[2];
                limitView.getLocationOnScreen(location);
                int height = limitView.getHeight();
                // The last element of the location array is the screen Y.
                int nowY = location[location.length - 1];
                // For example, with top 500, height 100 and exWidth 30px, raw Y values from 470 to
                // 630 count as inside.
                if(nowY - exWidth <= y && y <= nowY + height + exWidth) {
                    onLimitTouchListener.inLimit();
                }else{
                    onLimitTouchListener.outLimit();
                }
            }else if(onLimitTouchListener != null) {
                onLimitTouchListener.outLimit();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Both true and false requests are reported as inLimit.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        if(onLimitTouchListener != null) {
            onLimitTouchListener.inLimit();
        }
    }

    public void setOnLimitTouchListener(LimitTouchListener onLimitTouchListener) {
        this.onLimitTouchListener = onLimitTouchListener;
    }

    public interface LimitTouchListener{
        void inLimit();
        void outLimit();
    }


}
