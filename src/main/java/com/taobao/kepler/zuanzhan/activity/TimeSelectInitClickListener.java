/*
 * Wraps ZzTimeSelectActivity.onCustomTimeClick as a View.OnClickListener. Only the activity is
 * captured, so one instance can serve any view, and the clicked view is passed through as-is.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

/**
 * Click on the custom time entry: opens the calendar through onCustomTimeClick.
 */
final class TimeSelectInitClickListener implements View.OnClickListener {
    private final ZzTimeSelectActivity activity;

    private TimeSelectInitClickListener(ZzTimeSelectActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ZzTimeSelectActivity activity) {
        return new TimeSelectInitClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCustomTimeClick(v);
    }
}
