package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click on the permission explanation's grant button to the activity's
 * _lambda$doExplain$135.
 */
final class WelcomeExplainClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;

    private WelcomeExplainClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WelcomeActivity welcomeActivity) {
        return new WelcomeExplainClickListener(welcomeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$doExplain$135(view);
    }
}
