/*
 * Base click listener that drops any click arriving within 500 ms of the last accepted click and
 * hands every other click to the subclass's viewClick.
 */
package app.listener;

import android.view.View;

import logging2.LogUtils2;
import app.tracker.ReportTracker;

public abstract class ViewClickListener implements View.OnClickListener {

    private ReportTracker listener;

    // 上次点击的时间
    public long lastClickTime = 0;
    // 两次点击时间的间隔值
    public final long minClickInterval = 500;

    public final String tag = "ViewClickListener";

    public ViewClickListener() {

    }

    public ViewClickListener(ReportTracker listener) {
        this.listener = listener;
    }

    public abstract void viewClick(View v);

    @Override
    public void onClick(View v) {
        //判断两次点击的间隔，如果不大于间隔值，则认为是多次无效点击
        if (System.currentTimeMillis() - lastClickTime > minClickInterval) {
            lastClickTime = System.currentTimeMillis();
            viewClick(v);//继续点击事件的响应
        } else {
            LogUtils2.d(tag, "点击过快");
        }

    }


}
