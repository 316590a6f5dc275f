/*
 * Builds a two-tab report screen, single-day and historical delivery effect, backed by a view
 * pager whose adapter the caller supplies. The constructor inflates the layout and both tab cells
 * in init, records a page-appear event with an effectType property chosen by the hosting activity
 * class, and hooks activity pause to record page-disappear. Callers then chain changeView to
 * adjust the back button and nav bar, and setPagerAdatper to attach the pages; the intent's
 * report_type extra decides whether the second tab is shown first. Selecting a tab moves the pager
 * and recolors both tab titles.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.app.Activity;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import analytics.PageTracker;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.activity.ZzAdgroupEffectActivity;
import com.taobao.kepler.zuanzhan.activity.ZzAdzoneHmEffectActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCampaignEffectActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdHmEffectActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdXAdzoneEffectActivity;
import com.taobao.kepler.zuanzhan.activity.ZzReportFormActivity;
import com.taobao.kepler.zuanzhan.databinding.ReportFormPageBinding;
import com.taobao.kepler.zuanzhan.databinding.ReportTabCellBinding;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;

public class ZzReportFormPage extends FrameLayout {
    private ReportFormPageBinding mBinding;
    private ZzEffectPageAdapter pagerAdatper;//adapter对象
    public ReportTabCellBinding tabLeftHolder;
    public ReportTabCellBinding tabRightHolder;

    /**
     * Intent extra keys; in this class only Report_Type is read, by setPagerAdatper.
     */
    public static final String Select_Key = "select_key";
    public static final String Report_Type = "report_type";
    public static final String FROM = "from";

    public ZzReportFormPage(Context context) {
        this(context, null);
    }

    public ZzReportFormPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs before tracking, so the binding and tab holders exist as soon as construction
     * returns.
     */
    public ZzReportFormPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        //ut
        final Activity activity = ActivityUtils2.getActivity(getContext());
        PageTracker.pageAppear(activity, "DS_Effect");
        // The first matching activity class sets effectType, for example "2" inside
        // ZzAdgroupEffectActivity; a context matching none of the six branches leaves the property
        // unset.
        if(getContext() instanceof ZzReportFormActivity) {
            PageTracker.pageUpdateProperty(activity, "effectType", "7");
        }else if(getContext() instanceof ZzCampaignEffectActivity){
            PageTracker.pageUpdateProperty(activity, "effectType", "1");
        }else if(getContext() instanceof ZzAdgroupEffectActivity){
            PageTracker.pageUpdateProperty(activity, "effectType", "2");
        }else if(getContext() instanceof ZzCrowdHmEffectActivity){
            PageTracker.pageUpdateProperty(activity, "effectType", "3");
        }else if(getContext() instanceof ZzAdzoneHmEffectActivity){
            PageTracker.pageUpdateProperty(activity, "effectType", "4");
        }else if(getContext() instanceof ZzCrowdXAdzoneEffectActivity){
            PageTracker.pageUpdateProperty(activity, "effectType", "6");
        }
        // Only ACTIVITY_PAUSE triggers pageDisAppear, pairing with the pageAppear above; other
        // statuses are ignored.
        ActivityUtils2.getBaseActivity(getContext()).getChangeSets().add(status -> {
            if(status == KActivityStatus.ACTIVITY_PAUSE){
                PageTracker.pageDisAppear(activity);
            }
        });
    }

    /**
     * Always paints the tab strip white. mainActivity makes the back button INVISIBLE, keeping its
     * space, while hideNav sets the nav bar GONE, removing it from layout. Returns this for
     * chaining.
     */
    public ZzReportFormPage changeView(boolean mainActivity, boolean hideNav) {
        mBinding.reportFormTab.setBackgroundColor(Color.WHITE);
        if(mainActivity) {
            mBinding.reportBack.setVisibility(View.INVISIBLE);
        }
        if(hideNav) {
            mBinding.baseNavBar.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Needs the binding from init, so it can only run after construction. The nav bar becomes the
     * adapter's anchorView, and the pager is locked before the adapter is attached.
     */
    public ZzReportFormPage setPagerAdatper(ZzEffectPageAdapter adapter) {
        this.pagerAdatper = adapter;
        this.pagerAdatper.anchorView = mBinding.baseNavBar;
        mBinding.reportViewpager.setLocked(true);
        mBinding.reportViewpager.setAdapter(pagerAdatper);
        // report_type defaults to 1, which keeps tab 0. Only 2 moves the pager and tab to index 1,
        // and select() also runs the init listeners, which recolor the titles.
        int type = ActivityUtils2.getIntentExtra(getContext()).getIntExtra(Report_Type, 1);
        if(type == 2){
            mBinding.reportViewpager.setCurrentItem(1);
            mBinding.reportTab.getTabAt(1).select();
        }
        return this;
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ResourceIds.layout.zz_report_form_page, this, true);
        //初始化tab
        TabLayout.Tab tab = mBinding.reportTab.newTab();
        // Each tab gets its own cell binding, kept in a public field so the selection listener can
        // recolor its title.
        tabLeftHolder = SysUtils.inflateBinding(ResourceIds.layout.zz_report_tab_cell);
        tabLeftHolder.reportTabTitle.setText("单日投放效果");
        tab.setCustomView(tabLeftHolder.getRoot());
        // TabLayout selects the first tab added, before any listener is attached, so the starting
        // title colors come from the cell layout, not from the listener.
        mBinding.reportTab.addTab(tab);

        tab = mBinding.reportTab.newTab();
        tabRightHolder = SysUtils.inflateBinding(ResourceIds.layout.zz_report_tab_cell);
        tabRightHolder.reportTabTitle.setText("历史投放效果");
        tab.setCustomView(tabRightHolder.getRoot());
        mBinding.reportTab.addTab(tab);

        // Back finishes whichever activity hosts this view's context.
        mBinding.reportBack.setOnClickListener((View view) -> ActivityUtils2.getActivity(getContext()).finish());

        // The library listener already moves the pager to the selected tab; the custom listener
        // below sets the same item again, and both run on each selection.
        mBinding.reportTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mBinding.reportViewpager));
        mBinding.reportTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 logs the today event and tab 1 the history event; the selected title gets
                // color_46_77 and the other color_4a.
                if (tab.getPosition() == 0) {
                    KeplerZzUtWidget.utWidget("DS_Effect", KeplerZzUtWidget.HistoryEvents.Tab_Today);
                    tabLeftHolder.reportTabTitle.setTextColor(ResourceUtils2.getColor(ResourceIds.color.color_46_77));
                    tabRightHolder.reportTabTitle.setTextColor(ResourceUtils2.getColor(ResourceIds.color.color_4a));

                } else if (tab.getPosition() == 1) {
                    KeplerZzUtWidget.utWidget("DS_Effect", KeplerZzUtWidget.HistoryEvents.Tab_History);
                    tabRightHolder.reportTabTitle.setTextColor(ResourceUtils2.getColor(ResourceIds.color.color_46_77));
                    tabLeftHolder.reportTabTitle.setTextColor(ResourceUtils2.getColor(ResourceIds.color.color_4a));
                }
                mBinding.reportViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
