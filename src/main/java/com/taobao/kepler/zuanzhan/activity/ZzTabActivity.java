/*
 * Base class for the three main tab screens. onCreate builds a fixed list of three tabs (home,
 * management, mine), hands it to the Tabbar found in the base frame and selects the tab that
 * matches the concrete subclass. Tapping a tab starts its target activity unless that activity is
 * the current one, and taps on the management tab are also tracked. onCreateBaseFrame supplies the
 * layout that holds the tabbar; findViewById in onCreate relies on that view being present.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.ui.activity.TabActivity;
import com.taobao.kepler.ui.view.tabbar.TabItem;
import com.taobao.kepler.ui.view.tabbar.Tabbar;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.zuanzhan.ZzResources;

import java.util.ArrayList;
import java.util.List;

public class ZzTabActivity extends TabActivity {

    /**
     * After handling a tap the listener always returns false to the Tabbar.
     */
    private Tabbar.TabClickListener onTabClickListener = item -> { onTabClick(item); return false; };
    private List<TabItem> tabs;
    public Tabbar mTabbar;
    public DialogHelper mDialogHelper;

    void onTabClick(TabItem item) {
        // Compares exact classes, so tapping the tab of the screen already shown does nothing.
        if (getClass() != item.target) {
            Intent i = new Intent(this, item.target);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the task and
            // finishes the activities above it, rather than stacking another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            if(item.target==ZzMainTabMgrActivity.class){
                //统计计划点击
                KeplerZzUtWidget.utWidget(ZzMainTabMgrActivity.class,"Page_Type_Click");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialogHelper=new DialogHelper(this);
        populateTabs();

        mTabbar = (Tabbar) this.findViewById(ZzResources.IdResources.tabbar);
        mTabbar.setOnTabClickListener(onTabClickListener);
        mTabbar.setTabs(tabs);

        // The indices follow the order in populateTabs (0 home, 1 management, 2 mine); any other
        // subclass leaves no tab selected.
        if (this instanceof ZzMainTabHomeActivity) {
            mTabbar.selectTab(0);
        } else if (this instanceof ZzMainTabMgrActivity) {
            mTabbar.selectTab(1);
        } else if (this instanceof ZzMainTabMineActivity) {
            mTabbar.selectTab(2);
        }
    }
    @Override
    public View onCreateBaseFrame() {
        return getLayoutInflater().inflate(ZzResources.LayoutIds.activity_main_tab_base, null);
    }

    private void populateTabs() {
        tabs = new ArrayList<>();
        // Each tab gets an icon pair of normal and highlighted drawables, a label and the activity
        // class to open.
        tabs.add(new TabItem(new int[]{ZzResources.DrawableIds.tab_home_zz, ZzResources.DrawableIds.tab_home_hl_zz}, "首页", ZzMainTabHomeActivity.class));
        tabs.add(new TabItem(new int[]{ZzResources.DrawableIds.tab_camp_zz, ZzResources.DrawableIds.tab_camp_hl_zz}, "管理", ZzMainTabMgrActivity.class));
        tabs.add(new TabItem(new int[]{ZzResources.DrawableIds.tab_me_zz, ZzResources.DrawableIds.tab_me_hl_zz}, "我的", ZzMainTabMineActivity.class));
    }
}
