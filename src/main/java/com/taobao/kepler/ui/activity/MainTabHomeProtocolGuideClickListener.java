package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the activity's dismissGuideCancel and keeps the activity
 * referenced while registered.
 */
final class MainTabHomeProtocolGuideClickListener implements View.OnClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeProtocolGuideClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeProtocolGuideClickListener(mainTabHomeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissGuideCancel(view);
    }
}
