/*
 * Click listener that forwards the clicked view to MainTabHomeActivity.dismissGuideCancel. It is
 * bound to one activity at creation through the static create factory.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class ProtocolGuideClickListener implements View.OnClickListener {

    private final MainTabHomeActivity activity;

    private ProtocolGuideClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainTabHomeActivity activity) {
        return new ProtocolGuideClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.dismissGuideCancel(view);
    }
}
