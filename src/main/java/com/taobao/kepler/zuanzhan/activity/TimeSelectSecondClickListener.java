package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

import com.taobao.kepler.network.model.MKeyValueDTO;

/**
 * Click on a listed time entry below the top one: passes its position and entry to onTimeItemClick.
 */
final class TimeSelectSecondClickListener implements View.OnClickListener {
    private final ZzTimeSelectActivity activity;
    private final int index;
    private final MKeyValueDTO item;

    private TimeSelectSecondClickListener(ZzTimeSelectActivity activity, int index, MKeyValueDTO item) {
        this.activity = activity;
        this.index = index;
        this.item = item;
    }

    public static View.OnClickListener create(ZzTimeSelectActivity activity, int index, MKeyValueDTO item) {
        return new TimeSelectSecondClickListener(activity, index, item);
    }

    @Override
    public void onClick(View v) {
        activity.onTimeItemClick(index, item, v);
    }
}
