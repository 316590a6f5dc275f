package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * The index is fixed at creation and passed with every click to the activity's
 * openProtocolGuideCharge.
 */
final class MainTabHomeProtocolGuideIndexClickListener implements View.OnClickListener {
    private final MainTabHomeActivity activity;
    private final int index;

    private MainTabHomeProtocolGuideIndexClickListener(MainTabHomeActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    public static View.OnClickListener create(MainTabHomeActivity mainTabHomeActivity, int i) {
        return new MainTabHomeProtocolGuideIndexClickListener(mainTabHomeActivity, i);
    }

    @Override
    public void onClick(View view) {
        this.activity.openProtocolGuideCharge(this.index, view);
    }
}
