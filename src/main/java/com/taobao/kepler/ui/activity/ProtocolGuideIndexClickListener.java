/*
 * Click listener that fixes an int index at creation and calls
 * MainTabHomeActivity.openProtocolGuideCharge with that index and the clicked view on each click.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class ProtocolGuideIndexClickListener implements View.OnClickListener {

    private final MainTabHomeActivity activity;

    /**
     * The index is fixed per instance, so each index needs its own listener. For example,
     * create(activity, 2) sends 2 on every click.
     */
    private final int index;

    private ProtocolGuideIndexClickListener(MainTabHomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static View.OnClickListener create(MainTabHomeActivity activity, int index) {
        return new ProtocolGuideIndexClickListener(activity, index);
    }

    @Override
    public void onClick(View view) {
        activity.openProtocolGuideCharge(index, view);
    }
}
