/*
 * A tabbed pager of realtime report pages, one ReportRealChildFragment per entry of the bound
 * response's realtimeDataSettingList, with a holiday banner and a button that opens a product-line
 * editing popup. The fragment calls setAdapter, then setTabs, then initPageSelectIndex: setAdapter
 * rebuilds the child pages, setTabs adds tab-click tracking and initPageSelectIndex chooses the
 * page and target. currentBizCode and currentTarget remember the selected product and its target,
 * so when new data rebuilds the pages the same page is selected again. setRptData and
 * setReportRptChartData pass incoming data to each child page by position.
 */
package com.taobao.kepler2.ui.report.detail.real;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.common.view.NoScrollViewPager;
import com.taobao.kepler2.common.view.SlidingTabStrip;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.ui.report.BaseSlideVpView;
import com.taobao.kepler2.ui.report.detail.ReportPagerAdapter;
import com.taobao.kepler2.ui.report.detail.ReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.tracker.ReportTracker;

import app.image.request.ImageLoader2;

import app.userfield.ProductFieldDataSource;
import app.userfield.UserFieldEditPopup;

public class ReportRealView extends BaseSlideVpView<ReprotProductResponse> {

    /**
     * Child pages, in the same order as realtimeDataSettingList; null until the first setAdapter
     * and replaced on every call.
     */
    private List<Fragment> fragments;
    /**
     * productCode of the selected tab, updated on page change, when the edit popup opens and from
     * launch arguments; used to find the same product after a rebuild.
     */
    private String currentBizCode;
    /**
     * Target of the selected child, captured from the old page in setAdapter and reapplied to the
     * new page in initPageSelectIndex.
     */
    private String currentTarget;

    public ReportRealView(@NonNull Context context) {
        this(context, null);
    }

    public ReportRealView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRealView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_report_real;
    }


    @Override
    public void init() {
        super.init();
        // Turns on swiping between pages when the pager supports switching it off.
        if (vp instanceof NoScrollViewPager) {
            ((NoScrollViewPager) vp).setCanScroll(true);
        }
        ivTabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFieldEditPopup popUp = UserFieldEditPopup.create(getContext(), "设置显示产品线", "投放产品名称");
                ProductFieldDataSource productFieldDataSource = new ProductFieldDataSource();
                // The popup works on the data currently bound to this view.
                productFieldDataSource.setFieldData(bindData);
                popUp.setModel(productFieldDataSource);
                popUp.show(rlTabEdit);
                if (bindData != null) {
                    // Remembers the product shown now, so that after the edited list rebuilds the
                    // pages the same product can be selected again.
                    currentBizCode = bindData.realtimeDataSettingList.get(vp.getCurrentItem()).productCode;
                }
                ReportTracker.commitProductSetting("realtime");
            }
        });
    }

    // Selects the tab and target from the launch arguments, or restores the previous selection.
    public void initPageSelectIndex(Bundle args) {
        if (bindData == null) {
            return;
        }
        int selectIndex = 0;
        // Without realtime launch arguments (the fragment clears them after first use) the earlier
        // selection is restored, but only if pages already exist.
        if (args == null || !ReportUtils.isRealtime(args.getString("type"))) {
            if (fragments != null){
                // Finds the remembered product in the new list, which may have changed order or
                // content.
                selectIndex = ReportUtils.getSelectBizIndex(bindData.realtimeDataSettingList, currentBizCode);
                // Reads the code back from the list so it matches the tab actually selected.
                currentBizCode = bindData.realtimeDataSettingList.get(selectIndex).productCode;
                tabStrip.updatePosition(selectIndex);
                Fragment fragment = fragments.get(selectIndex);
                if (fragment instanceof ReportRealChildFragment) {
                    ((ReportRealChildFragment) fragment).selectTarget(currentTarget);
                }
            }
            return;
        }
        // With realtime launch arguments, the tab comes from bizCode and the target from target.
        String bizCode = args.getString("bizCode");
        String target = args.getString("target");
        if (bindData != null) {
            selectIndex = ReportUtils.getSelectBizIndex(bindData.realtimeDataSettingList, bizCode);
        }
        tabStrip.updatePosition(selectIndex);
        // The saved code and target change only when a page exists at the chosen index, so an
        // index past the end leaves them as they were.
        if (fragments != null && fragments.size() > selectIndex) {//vp set adapter first;
            currentBizCode = bizCode;
            currentTarget = target;
            Fragment fragment = fragments.get(selectIndex);
            if (fragment instanceof ReportRealChildFragment) {
                ((ReportRealChildFragment) fragment).selectTarget(target);
            }
        }
    }

    @Override
    public void setAdapter(final ReprotProductResponse data, FragmentManager manager) {
        super.setAdapter(data, manager);
        // The banner is drawn on a later pass of the handler's message loop rather than during the
        // adapter call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawHolidayView(data);
            }
        });
        // Before the old pages are dropped, the target of the page for the current product is
        // saved so it can be reapplied to the rebuilt page.
        if (fragments != null && !TextUtils.isEmpty(currentBizCode)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ReportRealChildFragment) {
                    ReportRealChildFragment child = (ReportRealChildFragment) fragment;
                    if (child.getBelongProduct() != null && currentBizCode.equals(child.getBelongProduct().productCode)) {
                        currentTarget = child.getSelectTarget();
                        break;
                    }
                }
            }
        }
        fragments = new ArrayList<>();
        int length = data.realtimeDataSettingList.size();
        for (int i = 0; i < length; i++) {
            Fragment fragment = new ReportRealChildFragment();
            ((ReportRealChildFragment) fragment).setReportModel(data.realtimeDataSettingList.get(i), length);
            fragments.add(fragment);
        }
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //update currentBizCode
                currentBizCode = bindData.realtimeDataSettingList.get(position).productCode;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setAdapter(new ReportPagerAdapter(manager, fragments));
        // The limit equals the page count, so every page is kept alive while off screen.
        vp.setOffscreenPageLimit(length);
    }

    /**
     * Bound to the looper of the thread that constructs this view; setAdapter posts the banner
     * drawing to it.
     */
    Handler handler = new Handler();

    private void drawHolidayView(ReprotProductResponse data) {
        // Without holiday styling the banner title is hidden.
        if (data == null || data.holidayDataStyle == null) {
            //hide icon
            findViewById(R.id.ic_holiday_title).setVisibility(View.GONE);
            return;
        }
        TextView tvMsg = findViewById(R.id.tv_msg);
        ImageView ivBg = findViewById(R.id.iv_back);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        // Each image is loaded only when its URL is not empty, so an empty value leaves the
        // existing image in place.
        if (!TextUtils.isEmpty(data.holidayDataStyle.bgImg)) {
            ImageLoader2.with(ivBg.getContext()).url(data.holidayDataStyle.bgImg).into(ivBg);
        }
        if (!TextUtils.isEmpty(data.holidayDataStyle.icon)) {
            ImageLoader2.with(ivIcon.getContext()).url(data.holidayDataStyle.icon).into(ivIcon);
        }
        tvMsg.setText(data.holidayDataStyle.desc + "");

        findViewById(R.id.ic_holiday_title).setVisibility(View.VISIBLE);

    }

    @Override
    public void setTabs(List<String> tabs) {
        super.setTabs(tabs);
        tabStrip.setTabClickListener(new SlidingTabStrip.TabClickListener() {
            @Override
            public void onClick(int index) {
                // Tracks only indexes inside the settings list, so a tab with no matching entry
                // records nothing.
                if (bindData != null && bindData.realtimeDataSettingList != null && bindData.realtimeDataSettingList.size() > index) {
                    ReportTracker.commitReportDetailRealtimeTab(bindData.realtimeDataSettingList.get(index).productCode);
                }
            }
        });
    }

    public void setRptData(Map<String, List<ReportRptBean>> data, ReprotProductResponse productData) {
        if (fragments == null) {
            return;
        }
        // Each child first receives the product at the same index in productList, when there is
        // one, and then the whole realtime data map.
        for (int i = 0, length = fragments.size(); i < length; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof PageRefreshable) {
                if (productData != null && productData.productList != null && productData.productList.size() > i) {
                    ((PageRefreshable) fragment).onRefresh(productData.productList.get(i));
                }
                ((PageRefreshable) fragment).onRefresh(data);
            }
        }
    }

    public void setReportRptChartData(Map<String, ReportRptChartBean.ChartCompareData> data) {
        //获取产品线数组，拿到当前的productCode,获取对应的chartItems
        if (fragments == null || data == null || bindData == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Example: for page 0 with productCode "A", the child gets data.get("A"), which is
            // null when the map has no entry for "A".
            if (bindData.realtimeDataSettingList.size() > i) {
                String currentCode = bindData.realtimeDataSettingList.get(i).productCode;
                ReportRptChartBean.ChartCompareData item = data.get(currentCode);
                Fragment fragment = fragments.get(i);
                if (fragment instanceof PageRefreshable) {
                    ((PageRefreshable) fragment).onRefresh(item);
                }
            }
        }

    }
}
