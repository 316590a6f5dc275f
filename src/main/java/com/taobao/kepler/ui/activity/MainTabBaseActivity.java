package com.taobao.kepler.ui.activity;

import com.taobao.kepler.ui.view.tabbar.TabItem;
import com.taobao.kepler.ui.view.tabbar.Tabbar;

/**
 * Base of the one-activity-per-tab screens (home, manage, me). Tab clicks reach the tab bar through
 * MainTabTabbarClickListener and switch tabs the way ZtcTabActivity does.
 */
public class MainTabBaseActivity extends ZtcTabActivity {

    private final Tabbar.TabClickListener switchTab = onTabClickListener;

    {
        onTabClickListener = MainTabTabbarClickListener.create(this);
    }

    boolean _lambda$new$70(TabItem tabItem) {
        return switchTab.onClick(tabItem);
    }
}
