package com.taobao.kepler.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the adapter view, item view, position and id unchanged to the activity's onMenuItemClick
 * and keeps the activity referenced.
 */
final class MainTabHomeItemClickListener implements AdapterView.OnItemClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeItemClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeItemClickListener(mainTabHomeActivity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.onMenuItemClick(adapterView, view, i, j);
    }
}
