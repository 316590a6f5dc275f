/*
 * Click handler that passes a tap on to the home activity so it dismisses its not-on-Wi-Fi dialog,
 * together with the tapped view.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class NotWifiConfirmClickListener implements View.OnClickListener {

    private final MainTabHomeActivity activity;

    private NotWifiConfirmClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new listener holding the given activity.
     */
    public static View.OnClickListener create(MainTabHomeActivity activity) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return new NotWifiConfirmClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        activity.dismissNotWifiDialog(view);
    }
}
