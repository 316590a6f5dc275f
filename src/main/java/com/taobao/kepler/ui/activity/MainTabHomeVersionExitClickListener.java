package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the activity's dismissVersionExitDialog and keeps the activity
 * referenced while registered.
 */
final class MainTabHomeVersionExitClickListener implements View.OnClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeVersionExitClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeVersionExitClickListener(mainTabHomeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissVersionExitDialog(view);
    }
}
