/*
 * Shared click listener that holds no state and calls the static
 * MainTabHomeActivity.logoutProxyAccount with the clicked view.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class ProtocolGuideNoOpClickListener implements View.OnClickListener {
    private ProtocolGuideNoOpClickListener() {
    }

    /**
     * One eagerly built instance serves every caller, since there are no fields to differ between
     * them.
     */
    private static final ProtocolGuideNoOpClickListener instance = new ProtocolGuideNoOpClickListener();

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        MainTabHomeActivity.logoutProxyAccount(view);
    }
}
