/*
 * Routes tab clicks from a Tabbar to the MainTabBaseActivity given at creation and hands the
 * activity's boolean answer back to the tabbar.
 */
package com.taobao.kepler.ui.activity;

import com.taobao.kepler.ui.view.tabbar.TabItem;
import com.taobao.kepler.ui.view.tabbar.Tabbar;

final class MainTabTabbarClickListener implements Tabbar.TabClickListener {

    private final MainTabBaseActivity activity;

    private MainTabTabbarClickListener(MainTabBaseActivity activity) {
        this.activity = activity;
    }

    public static Tabbar.TabClickListener create(MainTabBaseActivity activity) {
        return new MainTabTabbarClickListener(activity);
    }

    @Override
    public boolean onClick(TabItem view) {
        // The result comes straight from the activity's _lambda$new$70, with no logic added here.
        return activity._lambda$new$70(view);
    }
}
