/*
 * Builds a FrameLayout screen that inflates its own layout, binds four views, and sets up a
 * two-tab header over a pager with swiping locked. The pages come from ReportFormPageAdapter. An
 * intent extra of the host activity picks the opening tab. After that, tab taps drive the pager,
 * the tracking events and the title colours. A tips bar is laid over the bottom until either of
 * its buttons stores the tips version in preferences, and the back view finishes the host
 * activity.
 */
package com.taobao.kepler.ui.view.report;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.router.UriProcessor;
import app.prefs.AppPreferences;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.util.ContextHelper;

import rx.functions.Action1;

public class ReportFormPage extends FrameLayout {
    /**
     * Intent extra key: when its value equals Report_History the page opens on the second tab, and
     * any other value, or no value, leaves the first tab.
     */
    public static final String Report_Type = "report_type";
    public static final String Report_History = "report_history";
    public static final String Report_Realtime = "report_realtime";
    public static final String Select_Key = "select_key";
    public static final String Select_Index = "select_index";

    @BindView(R.id.report_back)
    public View actionBack;
    @BindView(R.id.baseNavBar)
    public View baseNavBar;
    @BindView(R.id.report_tab)
    public TabLayout reportTab;
    @BindView(R.id.report_viewpager)
    public LockableViewPager reportPageView;

    /**
     * Custom tab views whose titles are recoloured on selection, orange for the chosen tab and the
     * other colour for the rest.
     */
    public ReportHolders.ReportFormTabHolder tabLeftHolder;
    public ReportHolders.ReportFormTabHolder tabRightHolder;
    /**
     * Created only when the tips bar is shown; stays null otherwise.
     */
    public ReportHolders.ReportFormTipsHolder tipsHolder;

    private ReportFormPageAdapter pagerAdatper;

    public ReportFormPage(Context context) {
        this(context, null);
    }

    public ReportFormPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportFormPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be attached to this view before binding, because ButterKnife.bind(this)
        // searches this view's own children and throws if any bound id is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.report_form_page, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Tab 0 is real-time data and tab 1 is report data, matching adapter positions 0 and 1.
        TabLayout.Tab tab = reportTab.newTab();
        tabLeftHolder = new ReportHolders.ReportFormTabHolder(getContext(), R.layout.report_tab_cell);
        tabLeftHolder.title.setText("实时数据");
        tab.setCustomView(tabLeftHolder.getTarget());
        reportTab.addTab(tab);
        TabLayout.Tab tab2 = reportTab.newTab();
        tabRightHolder = new ReportHolders.ReportFormTabHolder(getContext(), R.layout.report_tab_cell);
        tabRightHolder.title.setText("报表数据");
        tab2.setCustomView(tabRightHolder.getTarget());
        reportTab.addTab(tab2);

        actionBack.setOnClickListener(PageClickListener.create(this));
        pagerAdatper = new ReportFormPageAdapter();
        // Each page the adapter builds gets this nav bar reference.
        pagerAdatper.anchorView = baseNavBar;

        //禁用滑动
        reportPageView.setLocked(true);
        reportPageView.setAdapter(pagerAdatper);
        // Reads the extra from the intent of the activity reached through this view's context.
        String reportType = ContextHelper.getIntentExtra(getContext()).getStringExtra(Report_Type);
        if (!TextUtils.isEmpty(reportType) && reportType.equals(Report_History)) {
            // Chosen before any selection listener is attached, so this first choice fires no
            // tracking event and changes no title colour.
            reportPageView.setCurrentItem(1);
            reportTab.getTabAt(1).select();
        }
        // The listener set next replaces this one, so switching pages depends on the
        // setCurrentItem call inside that listener.
        reportTab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(reportPageView));
        reportTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    KeplerUtWidget.utWidget(ReportFormPage.this.getContext(), "Tab_RealTime");
                    tabLeftHolder.title.setTextColor(ResourceUtils2.getColor(R.color.color_orange2));
                    tabRightHolder.title.setTextColor(ResourceUtils2.getColor(R.color.color_4a));
                } else if (tab.getPosition() == 1) {
                    KeplerUtWidget.utWidget(ReportFormPage.this.getContext(), "Tab_History");
                    tabRightHolder.title.setTextColor(ResourceUtils2.getColor(R.color.color_orange2));
                    tabLeftHolder.title.setTextColor(ResourceUtils2.getColor(R.color.color_4a));
                }
                // With swiping locked, a tab tap reaches the pager through this call.
                reportPageView.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //显示新功能tips
        if (!"1.5.0".equals(AppPreferences.getReportTipsVersion())) {
            tipsHolder = new ReportHolders.ReportFormTipsHolder(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            // Added after the inflated layout, so the bar is drawn on top of the page along its
            // bottom edge at full width.
            addView(tipsHolder.getTarget(), lp);
            RxView.clicks(tipsHolder.reportTipsGoto).subscribe(PageFirstAction.create(this));
            RxView.clicks(tipsHolder.reportTipsClose).subscribe(PageSecondAction.create(this));
        }
    }

    // PageRefreshRunnable's target: initView posts no refresh step here, so a run has nothing to do.
    void _lambda$initView$204() {
    }

    /**
     * Ends the whole host activity rather than just removing this view.
     */
    void onBackClick(View v) {
                ContextHelper.getActivity(getContext()).finish();
    }

    void onTipsGotoClick(Void aVoid) {
                    // The version is stored before navigating, so the tips stay hidden even though
                    // the link below leaves this screen.
                    AppPreferences.setReportTipsVersion("1.5.0");
                    removeView(tipsHolder.getTarget());
                    // Opens the learning page through the app's URI router, using this view's
                    // context.
                    UriProcessor.getProcessor().invokeUri(getContext(),"alimama://learning");
    }

    void onTipsCloseClick(Void aVoid) {
                    AppPreferences.setReportTipsVersion("1.5.0");
                    // Removes the bar without navigating; the version check in initView skips it
                    // next time.
                    removeView(tipsHolder.getTarget());
    }

}
