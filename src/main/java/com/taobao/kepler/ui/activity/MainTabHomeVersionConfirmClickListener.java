package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the activity's installUpdateApk and keeps the activity
 * referenced while registered.
 */
final class MainTabHomeVersionConfirmClickListener implements View.OnClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeVersionConfirmClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeVersionConfirmClickListener(mainTabHomeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.installUpdateApk(view);
    }
}
