/*
 * Builds a two-tab header over a pager for the home KPI area. The constructor calls setupTabs,
 * which creates the pager adapter and adds two tabs whose custom views are HeadViewHolder titles.
 * It then connects tab selection to the pager, to the title colours and to a tracking event, and
 * finally locks the pager and gives it the adapter. The tab titles are recoloured so the selected
 * one is zz_blue and the other is color_4a.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabHomeActivity;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzHomeViewPagerAdapter;

public class ZzHomeKpiGrid extends BaseViewWrapper {
  /**
   * The same instance is set as mViewpager's adapter at the end of setupTabs.
   */
  public ZzHomeViewPagerAdapter zzHomeViewPagerAdapter;

  @BindView(ZzResources.IdResources.report_tab)
  TabLayout mTab;
  @BindView(2131624457)
  LockableViewPager mViewpager;

  /**
   * Kept as fields so the selection listener can recolour both titles on every selection.
   */
  private HeadViewHolder todayHeader, historyHeader;

  protected ZzHomeKpiGrid(View itemView) {
    super(itemView);
    // setupTabs needs mTab, mViewpager and getContext, so they must be usable once super returns.
    setupTabs();
  }

  public static ZzHomeKpiGrid create(LayoutInflater inflacter, ViewGroup parent) {
    return new ZzHomeKpiGrid(inflacter.inflate(ZzResources.LayoutIds.zz_home_grid, parent, false));
  }

  private void setupTabs() {
    zzHomeViewPagerAdapter = new ZzHomeViewPagerAdapter(getContext());
    TabLayout.Tab tab = mTab.newTab();
    todayHeader = new HeadViewHolder(getContext());
    todayHeader.title.setText("单日对比效果");
    // Coloured here because TabLayout selects the first tab added before any listener is
    // registered, so onTabSelected never runs for this initial selection.
    todayHeader.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
    tab.setCustomView(todayHeader.getView());
    mTab.addTab(tab);

    tab = mTab.newTab();
    historyHeader = new HeadViewHolder(getContext());
    // The second title keeps the layout's default colour until a selection recolours it.
    historyHeader.title.setText("历史投放效果");
    tab.setCustomView(historyHeader.getView());
    mTab.addTab(tab);
    // Keeps the pager in step with the selected tab through the library's listener.
    mTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewpager));
    mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // For example, tapping the second tab gives position 1: it logs Tab_History, turns that
        // title zz_blue and turns the first title color_4a. Any other position only moves the
        // pager.
        if (tab.getPosition() == 0) {
          KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Tab_Today");
          todayHeader.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
          historyHeader.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
        } else if (tab.getPosition() == 1) {
          KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Tab_History");
          historyHeader.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
          todayHeader.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));

        }
        mViewpager.setCurrentItem(tab.getPosition());
      }

      // Unselect and reselect need no action, because all colours are set in onTabSelected.
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    mViewpager.setLocked(true);
    // The pager starts at item 0, which matches the first tab being selected at construction.
    mViewpager.setAdapter(zzHomeViewPagerAdapter);
  }

}
