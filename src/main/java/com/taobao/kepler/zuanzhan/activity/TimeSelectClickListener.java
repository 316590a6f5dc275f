/*
 * Builds one click listener per top time entry, capturing that entry's position and MKeyValueDTO
 * at create time. A click reports those captured values together with the clicked view. If the
 * list is rebuilt, listeners made earlier still report their old position and entry.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

import com.taobao.kepler.network.model.MKeyValueDTO;

/**
 * Click on the top time entry: passes its position and entry to onTimeItemTopClick.
 */
final class TimeSelectClickListener implements View.OnClickListener {
    private final ZzTimeSelectActivity activity;
    private final int index;
    private final MKeyValueDTO item;

    private TimeSelectClickListener(ZzTimeSelectActivity activity, int index, MKeyValueDTO item) {
        this.activity = activity;
        this.index = index;
        this.item = item;
    }

    public static View.OnClickListener create(ZzTimeSelectActivity activity, int index, MKeyValueDTO item) {
        return new TimeSelectClickListener(activity, index, item);
    }

    @Override
    public void onClick(View v) {
        activity.onTimeItemTopClick(index, item, v);
    }
}
