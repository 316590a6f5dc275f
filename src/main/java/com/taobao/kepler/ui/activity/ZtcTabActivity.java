/*
 * Serves as the base for the bottom-tab screens: on create it builds or reuses a tab list, shows
 * it in the tab bar, highlights the tab whose target is this activity's class, and listens for the
 * local broadcast ON_JS_BUNDLE_VERSION_CHANGED to rebuild the list. The static appLifeTabs list is
 * shared by every instance, so a list built in one screen is reused by screens created later.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.kap.utils.JsBundleUtils;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.taobao.kepler.ui.view.tabbar.TabItem;
import com.taobao.kepler.ui.view.tabbar.Tabbar;

import java.util.ArrayList;
import java.util.List;

public class ZtcTabActivity extends TabActivity {

    protected ZtcDialogHelper mDialogHelper;
    public Tabbar mTabbar;
    private List<TabItem> tabs;
    private IntentFilter filter = new IntentFilter();
    /**
     * On the broadcast the tab list is rebuilt, handed to the tab bar with the click listener set
     * again, and published to appLifeTabs for later screens.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tabs = genTabs();
            mTabbar.setTabs(tabs);
            mTabbar.setOnTabClickListener(onTabClickListener);
            appLifeTabs=tabs;
        }
    };

    /**
     * Null until tabs are first built; static, so it outlives each activity.
     */
    private static List<TabItem> appLifeTabs;

    public static List<TabItem> getAppLifeTabs() {
        return appLifeTabs;
    }

    /**
     * A click on this screen's own tab does nothing. Other tabs start with CLEAR_TOP, which
     * finishes activities stacked above the target. The highlight stays: the target screen
     * highlights its own tab.
     */
    protected Tabbar.TabClickListener onTabClickListener = tabItem -> {
        // Compares exact runtime classes, so a subclass of a tab's target counts as another
        // screen.
        if (getClass() != tabItem.target) {
            Intent intent = new Intent(this, tabItem.target);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return false;
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is added before the receiver is registered at the end of onCreate.
        filter.addAction("ON_JS_BUNDLE_VERSION_CHANGED");
        mDialogHelper = new ZtcDialogHelper(this);
        mTabbar = (Tabbar) findViewById(R.id.tabbar);
        tabs = populateTabs();
        mTabbar.setTabs(tabs);
        mTabbar.setOnTabClickListener(onTabClickListener);
        selectTab();

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so a destroyed screen stops rebuilding tabs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void selectTab() {
        Class<? extends Activity> target = getClass();
        // If no tab targets this class, the loop ends with index equal to the list size, for
        // example 5 with the default tabs, and that index is passed to selectTab.
        int index = 0;
        for (TabItem tabItem : tabs) {
            if (tabItem.target.equals(target))
                break;
            ++index;
        }
        mTabbar.selectTab(index);
    }

    @Override
    public View onCreateBaseFrame() {
        return getLayoutInflater().inflate(R.layout.activity_main_tab_base, null);
    }

    /* default tabs */
    private List<TabItem> populateTabs() {
        // Reuses the shared list when present; otherwise builds it once and stores it in both
        // fields.
        if ((tabs = getAppLifeTabs())!=null){
            return tabs;
        }
        tabs=appLifeTabs=genTabs();
        return tabs;
    }

    private List<TabItem> genTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabItem(new int[]{R.drawable.tab_home, R.drawable.tab_home_hl}, "首页", MainTabHomeActivity.class));
        //QAP逻辑
        boolean replaceManageTab = false;
        // The manage tab targets MainTabMgrWeexActivity only when the runtime QAP JSON's
        // replaceManageTab parses as true; otherwise, including for an empty object, it targets
        // MainTabMgrActivity.
        if(!JsBundleUtils.getRuntimeQapJsonObject().isEmpty()) {
            replaceManageTab = Boolean
                .parseBoolean((String) JsBundleUtils.getRuntimeQapJsonObject().get("replaceManageTab"));
        }
        if(replaceManageTab) {
            tabs.add(new TabItem(new int[]{R.drawable.tab_camp, R.drawable.tab_camp_hl}, "管理", MainTabMgrWeexActivity.class));
        }else {
            tabs.add(new TabItem(new int[]{R.drawable.tab_camp, R.drawable.tab_camp_hl}, "管理", MainTabMgrActivity.class));
        }
        tabs.add(new TabItem(new int[]{R.drawable.tab_qa, R.drawable.tab_qa_hl}, null, MainTabQAActivity.class));
        tabs.add(new TabItem(new int[]{R.drawable.tab_learn, R.drawable.tab_learn_hl}, "学习", MainTabLearningActivity.class));
        tabs.add(new TabItem(new int[]{R.drawable.tab_me, R.drawable.tab_me_hl}, "我的", MainTabMineActivity.class));

        return tabs;
    }
}
