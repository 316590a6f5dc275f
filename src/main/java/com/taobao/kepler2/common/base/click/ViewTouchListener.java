/*
 * Treats each finger-up as a click: only ACTION_UP events reach viewTouch, and an event within
 * clickInterval ms of the last accepted one is logged and dropped instead.
 */
package com.taobao.kepler2.common.base.click;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.kepler2.common.ut.UtClickBean;
import com.taobao.kepler2.common.util.LogUtil;

/**
 * View的点击事件监听
 */
public abstract class ViewTouchListener implements View.OnTouchListener{

    /**
     * 上次点击的时间，防止多次点击
     */
    private long lastClickTime=0;
    private final long clickInterval=500;
    private final String TAG = "ViewClickListener";

    private UtClickBean utClickBean;

    public ViewTouchListener() {}

    public ViewTouchListener(UtClickBean utClickBean) {
        this.utClickBean = utClickBean;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events skip the check entirely, so viewTouch runs at most once per gesture
        // and the debounce time is measured between releases.
        if (event.getAction() == MotionEvent.ACTION_UP){
            // 防止短时间内重复点击事件
            if (System.currentTimeMillis() - lastClickTime > clickInterval) {
                lastClickTime = System.currentTimeMillis();

                if (utClickBean != null){
                }

                viewTouch(v,event);
            } else
                LogUtil.d(TAG,"点击过快");
        }

        // Always returns false, so the view still receives the touch events and can run its own
        // press and click handling.
        return false;
    }

    /**
     * 页面内点击操作
     */
    public abstract void viewTouch(View v,MotionEvent event);

}
