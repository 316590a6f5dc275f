/*
 * Click listener that forwards the clicked view to MainTabHomeActivity.dismissGuideProxyCancel.
 * The only difference from the guide cancel listener is which activity method it calls.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class ProtocolGuideDismissListener implements View.OnClickListener {

    private final MainTabHomeActivity activity;

    private ProtocolGuideDismissListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainTabHomeActivity activity) {
        return new ProtocolGuideDismissListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.dismissGuideProxyCancel(view);
    }
}
