/*
 * Debounces clicks: onClick passes a click to the subclass's viewClick only when more than
 * clickInterval ms have passed since the last accepted click, and otherwise logs it and drops it.
 */
package com.taobao.kepler2.common.base.click;

import android.view.View;

import com.taobao.kepler2.common.ut.UtClickBean;
import com.taobao.kepler2.common.util.LogUtil;

/**
 * View的点击事件监听
 */
public abstract class ViewClickListener implements View.OnClickListener{

    /**
     * 上次点击的时间，防止多次点击
     */
    private long lastClickTime=0;
    /**
     * The last-click time belongs to this instance, so views that share one listener also share
     * one limit.
     */
    private final long clickInterval=500;
    private final String TAG = "ViewClickListener";

    private UtClickBean utClickBean;

    public ViewClickListener() {}

    public ViewClickListener(UtClickBean utClickBean) {
        this.utClickBean = utClickBean;
    }

    @Override
    public void onClick(View v) {
        // 防止短时间内重复点击事件
        if (System.currentTimeMillis() - lastClickTime > clickInterval) {
            // Only accepted clicks reset the window: taps at 1000, 1400 and 1501 ms run, are
            // dropped (400 is not over 500), and run (501 is over 500).
            lastClickTime = System.currentTimeMillis();

            if (utClickBean != null){
            }

            viewClick(v);
        } else
            LogUtil.d(TAG,"点击过快");
    }

    /**
     * 页面内点击操作
     */
    public abstract void viewClick(View v);

}
