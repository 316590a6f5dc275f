/*
 * Click handler that asks the home activity to start the download service, using the two strings
 * fixed at creation and the tapped view.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class AlertNewVersionNestedClickListener implements View.OnClickListener {

    private final MainTabHomeActivity activity;
    /**
     * Set once and forwarded unchanged on every click: firstText as the first argument and
     * secondText as the second.
     */
    private final String firstText;

    private final String secondText;

    private AlertNewVersionNestedClickListener(MainTabHomeActivity activity, String firstText, String secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(MainTabHomeActivity activity, String firstText, String secondText) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return new AlertNewVersionNestedClickListener(activity, firstText, secondText);
    }

    @Override
    public void onClick(View view) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        activity.startDownloadService(firstText, secondText, view);
    }
}
