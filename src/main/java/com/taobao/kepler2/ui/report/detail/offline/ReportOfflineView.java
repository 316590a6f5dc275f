/*
 * Shows offline history report data as one tab and one child fragment per history setting entry in
 * the bound response, with a filter picker above them that triggers reloads. Filter and date
 * choices are read from the shared ReportFilterManager to build two requests that run side by
 * side, one for report rows and one for chart data. isLoadingRpt and isLoadingRptChart let each
 * callback close the loading popup only when the other request is not marked as loading, and the
 * results are pushed to every PageRefreshable child. setAdapter must run first, since it builds
 * the fragment list that the refresh and delivery methods check.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.common.view.NoScrollViewPager;
import com.taobao.kepler2.common.view.SlidingTabStrip;
import com.taobao.kepler2.framework.net.request.report.ReportRptChartRequest;
import com.taobao.kepler2.framework.net.request.report.ReportRptRequest;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;
import com.taobao.kepler2.ui.report.BaseSlideVpView;
import com.taobao.kepler2.ui.report.detail.ReportChartModel;
import com.taobao.kepler2.ui.report.detail.ReportRptModel;
import com.taobao.kepler2.ui.report.detail.ReportPagerAdapter;
import com.taobao.kepler2.ui.report.detail.ReportUtils;

import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;
import app.userfield.ProductFieldDataSource;
import app.userfield.UserFieldEditPopup;
import filter.FilterGroup;
import app.tracker.ReportTracker;
import com.taobao.kepler2.common.view.LoadingPopUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ReportOfflineView extends BaseSlideVpView<ReprotProductResponse> {

    private ReportOfflineTopPicker pickerLoader;
    private List<Fragment> fragments;
    private LoadingPopUp loadingPopUp;
    private Fragment parentFragment;
    private ReprotProductResponse productModel;
    //侦听器，刷新结束后应该做一些什么动作
    private OnRefreshFinishListener onRefreshListener;
    /**
     * 报表数据和图表数据的加载中标记
     */
    private boolean isLoadingRpt = false;
    private boolean isLoadingRptChart = false;

    /**
     * Set only after a successful load of each kind. Until then a fetch neither shows the popup
     * nor sets its loading flag.
     */
    private boolean hasLoadRptData = false;
    private boolean hasLoadRptChartData = false;

    /**
     * Product code of the selected tab, kept so a refresh can return to the same tab. It is set by
     * page changes, the edit-button click and initPageSelectIndex.
     */
    private String currentBizCode;
    /**
     * Target selected inside the current product's child fragment; initTarget captures it and
     * initPageSelectIndex reapplies it through selectTarget.
     */
    private String currentTarget;

    /**
     * Last chart data, keyed by product code. While a compare start date is set, later chart
     * responses are merged into it as the compare series instead of replacing it.
     */
    private Map<String, ReportRptChartBean.ChartCompareData> rptChartData;

    public ReportOfflineView(@NonNull Context context) {
        this(context, null);
    }

    public ReportOfflineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportOfflineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_report_offline;
    }

    /**
     * Hides the holiday header when there is no style data. Otherwise it loads the background and
     * icon only for non-empty URLs and shows the description; appending "" turns a null desc into
     * the text "null".
     */
    private void drawHolidayView(ReprotProductResponse bind) {
        if (bind == null || bind.holidayDataStyle == null) {
            findViewById(R.id.ic_holiday_title).setVisibility(GONE);
        } else {

            TextView tvMsg = (TextView) findViewById(com.taobao.kepler.R.id.tv_msg);
            ImageView ivBg = (ImageView) findViewById(com.taobao.kepler.R.id.iv_back);
            ImageView ivIcon = (ImageView) findViewById(com.taobao.kepler.R.id.iv_icon);

            if (!TextUtils.isEmpty(bind.holidayDataStyle.bgImg)) {
                ImageLoader2.with(ivBg.getContext()).url(bind.holidayDataStyle.bgImg).into(ivBg);
            }
            if (!TextUtils.isEmpty(bind.holidayDataStyle.icon)) {
                ImageLoader2.with(ivIcon.getContext()).url(bind.holidayDataStyle.icon).into(ivIcon);
            }
            tvMsg.setText(bind.holidayDataStyle.desc + "");
            findViewById(R.id.ic_holiday_title).setVisibility(VISIBLE);
        }
    }

    @Override
    public void init() {
        super.init();


        // Enables swiping between product pages when the pager is the no-scroll variant.
        if (vp instanceof NoScrollViewPager) {
            ((NoScrollViewPager) vp).setCanScroll(true);
        }
        pickerLoader = ReportOfflineTopPicker.create(getContext());
        FrameLayout flFilterContainer = (FrameLayout) findViewById(R.id.fl_filter_container);
        flFilterContainer.addView(pickerLoader.getView());
        // Any filter change reloads both data sets through refreshData.
        pickerLoader.setOnFilterChangeListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                refreshData();
            }
        });

        ivTabEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFieldEditPopup popup = UserFieldEditPopup.create(getContext(), "设置显示产品线", "投放产品名称");
                ProductFieldDataSource dataSource = new ProductFieldDataSource();
                dataSource.setFieldData(bindData);
                popup.setModel(dataSource);
                popup.show(rlTabEdit);
                // Remembers the product code of the visible page. This needs bindData, which is
                // set in setAdapter, and an entry in historyDataSettingList at the current pager
                // index.
                if (bindData != null) {
                    currentBizCode = bindData.historyDataSettingList.get(vp.getCurrentItem()).productCode;
                }
                ReportTracker.commitProductSetting("history");
            }
        });
    }

    public void setFragment(Fragment pFrag) {
        this.parentFragment = pFrag;
    }

    /**
     * Builds one ReportOfflineChildFragment per history setting entry and gives each its entry and
     * the total count, then wires the pager to those fragments.
     */
    @Override
    public void setAdapter(ReprotProductResponse bindData, FragmentManager fm) {
        super.setAdapter(bindData, fm);
        drawHolidayView(bindData);
        // Runs while fragments still holds the previous list, so it captures the target that was
        // selected before rebinding.
        initTarget();

        fragments = new ArrayList<>();
        int size = this.bindData.historyDataSettingList.size();
        for (int i = 0; i < size; i++) {
            ReportOfflineChildFragment fragment = new ReportOfflineChildFragment();
            fragment.setReportModel(this.bindData.historyDataSettingList.get(i), size);
            fragments.add(fragment);
        }

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loads the filter text for the newly selected product before recording its code.
                setCurrentFilter(position);
                currentBizCode = ReportOfflineView.this.bindData.historyDataSettingList.get(position).productCode;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp.setAdapter(new ReportPagerAdapter(fm, fragments));
        // The offscreen limit equals the entry count, so every child stays alive and receives data
        // pushed by setRptData and setReportRptChartData even when it is not visible.
        vp.setOffscreenPageLimit(size);

        // Shows the first product's filter at start, matching the pager's initial page.
        setCurrentFilter(0);
    }

    @Override
    public void setTabs(List<String> titleList) {
        super.setTabs(titleList);
        // A tab click only reports that tab's product code for tracking; the size check ignores
        // indexes beyond the list.
        tabStrip.setTabClickListener(new SlidingTabStrip.TabClickListener() {
            @Override
            public void onClick(int index) {
                if (bindData != null && bindData.historyDataSettingList != null && bindData.historyDataSettingList.size() > index) {
                    ReportTracker.commitReportDetailOfflineTab(bindData.historyDataSettingList.get(index).productCode);
                }
            }
        });
    }

    /**
     * 根据traceData确定选中
     */
    public void initPageSelectIndex(Bundle traceData) {
        // Nothing can be selected before setAdapter has bound data.
        if (bindData == null) {
            return;
        }
        // With no trace data, or with a realtime type, the tab is restored from currentBizCode
        // through getSelectBizIndex and the stored target is reselected. refreshData takes this
        // path by passing null.
        if (traceData == null || ReportUtils.isRealtime(traceData.getString("type"))) { //直接搜索的和实时投放的无默认要选择的页面
            if (fragments != null) {
                int index = ReportUtils.getSelectBizIndex(bindData.historyDataSettingList, currentBizCode);
                currentBizCode = bindData.historyDataSettingList.get(index).productCode;
                tabStrip.updatePosition(index);
                Fragment fragment = fragments.get(index);
                if (fragment instanceof ReportOfflineChildFragment) {
                    ((ReportOfflineChildFragment) fragment).selectTarget(currentTarget);
                }
            }
            return;
        }
        // Otherwise the bundle's bizCode and target choose the tab. currentBizCode and
        // currentTarget change only when a fragment exists at that index.
        String bizCode = traceData.getString("bizCode");
        String target = traceData.getString("target");
        int index = bindData != null ? ReportUtils.getSelectBizIndex(bindData.historyDataSettingList, bizCode) : 0;
        tabStrip.updatePosition(index);
        if (fragments != null && fragments.size() > index) {
            currentBizCode = bizCode;
            currentTarget = target;
            Fragment fragment = fragments.get(index);
            if (fragment instanceof ReportOfflineChildFragment) {
                ((ReportOfflineChildFragment) fragment).selectTarget(target);
            }
        }
    }


    /**
     * Passes the picker the shared history filter list together with the attribute text of the
     * product at position, or "" when position is out of range.
     */
    private void setCurrentFilter(int position) {
        if (bindData != null) {
            String filter = bindData.historyDataSettingList.size() > position ? bindData.historyDataSettingList.get(position).attributeText : "";
            pickerLoader.setFilterData(bindData.historyFilterList, filter);
        }
    }

    /**
     * Copies each incoming product's base series into the compare field of the matching held
     * entry, and skips keys missing from either map. For example, with {A, B} held and {A}
     * incoming, only A's compare changes. Does nothing until a full chart response has been
     * stored.
     */
    private void mergeCompareData(Map<String, ReportRptChartBean.ChartCompareData> data) {
        if (data == null || rptChartData == null) {
            return;
        }
        for (String key : rptChartData.keySet()) {
            if (data.containsKey(key)) {
                rptChartData.get(key).compare = data.get(key).base;
            }
        }
    }

    /**
     * Starts both requests together. productModel is kept for setRptData, which gives each
     * fragment its product's field bean.
     */
    public void fetchData(ReprotProductResponse productModel) {
        this.productModel = productModel;
        fetchRptData();
        fetchRptChartData();
    }


    /**
     * Builds the chart request from the shared filter state, using the same option keys as
     * fetchRptData.
     */
    public void fetchRptChartData() {
        ReportChartModel dataLoader = new ReportChartModel();
        ReportRptChartRequest bean = new ReportRptChartRequest();
        bean.isRealTime = false;
        if (pickerLoader != null) {
            FilterGroup.FilterOption option = ReportFilterManager.getInstance().getFilter(ReportFilterManager.COMPARE_RANGE_DATE);
            if (option != null) {
                bean.compareDateRange = option.value;
            }
            option = ReportFilterManager.getInstance().getFilter(ReportFilterManager.COMPARE_EFFECT_DATE);
            if (option != null) {
                bean.effect = option.value;
            }
        }

        // When not in custom mode, a set compare start date is sent alongside the range and effect
        // filters.
        if (!TextUtils.isEmpty(ReportFilterManager.getInstance().getCompareStartDate())) {
            bean.compareStartDate = ReportFilterManager.getInstance().getCompareStartDate();
        }

        // In custom mode the range and the compare start are dropped. If compare dates are set,
        // they replace the main dates as startDate and endDate, so this request fetches the
        // compare period. For example, with a compare start set, startDate becomes that compare
        // start rather than the chosen start.
        if (ReportFilterManager.getInstance().isCustom()) {
            bean.compareStartDate = null;
            bean.compareDateRange = null;
            if (TextUtils.isEmpty(ReportFilterManager.getInstance().getCompareStartDate())) { //当前日期跨度
                bean.startDate = ReportFilterManager.getInstance().getStartDate();
                bean.endDate = ReportFilterManager.getInstance().getEndDate();
            } else {
                bean.startDate = ReportFilterManager.getInstance().getCompareStartDate();
                bean.endDate = ReportFilterManager.getInstance().getCompareEndDate();
            }
        }

        // Only reloads after a first successful chart load mark themselves as loading and show the
        // popup.
        if (hasLoadRptChartData) {
            isLoadingRptChart = true;
            showLoading();
        }
        dataLoader.fetchData(new RequestCallback<Map<String, ReportRptChartBean.ChartCompareData>>() {
            @Override
            public void onSuccess(Map<String, ReportRptChartBean.ChartCompareData> data) {
                //对比日期不为空时，返回数据作为对比数据合并到已有图表数据中
                if (!TextUtils.isEmpty(ReportFilterManager.getInstance().getCompareStartDate())) {
                    mergeCompareData(data);
                } else {
                    // Without a compare date the response replaces the held data, even when it is
                    // null.
                    rptChartData = data;
                }
                setReportRptChartData(rptChartData);
                isLoadingRptChart = false;
                hasLoadRptChartData = true;
                // Closes the popup only when the report request is not still marked as loading.
                if (!isLoadingRpt) {
                    dismissLoading();
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShortToast(getContext(), e.getMessage());
                isLoadingRptChart = false;
                // As on success, the popup closes only once the report request has finished as well.
                if (!isLoadingRpt) {
                    dismissLoading();
                }

            }
        }, bean);
    }

    /**
     * Builds the history request from the same filter keys as the chart request. In custom mode it
     * drops the range and sends the chosen start and end dates, never the compare dates.
     */
    public void fetchRptData() {
        ReportRptModel dataLoader = new ReportRptModel();
        String compareRangeDate = null;
        String effectDate = null;
        if (pickerLoader != null) {
            FilterGroup.FilterOption option = ReportFilterManager.getInstance().getFilter(ReportFilterManager.COMPARE_RANGE_DATE);
            if (option != null) {
                compareRangeDate = option.value;
            }
            option = ReportFilterManager.getInstance().getFilter(ReportFilterManager.COMPARE_EFFECT_DATE);
            if (option != null) {
                effectDate = option.value;
            }
        }


        if (hasLoadRptData) {
            showLoading();
            isLoadingRpt = true;
        }
        //历史数据
        ReportRptRequest rptRequest = new ReportRptRequest();
        rptRequest.isRealTime = false;
        rptRequest.compareDateRange = compareRangeDate;
        rptRequest.effect = effectDate;
        if (ReportFilterManager.getInstance().isCustom()) {  //自选日期
            rptRequest.compareDateRange = null;
            rptRequest.startDate = ReportFilterManager.getInstance().getStartDate();
            rptRequest.endDate = ReportFilterManager.getInstance().getEndDate();
        }
        dataLoader.fetchHistoryData(new RequestCallback<Map<String, List<ReportRptBean>>>() {
            @Override
            public void onSuccess(Map<String, List<ReportRptBean>> data) {
                if (data != null) {
                    setRptData(data);
                }
                // A null response still counts as loaded, so later fetches show the popup.
                hasLoadRptData = true;
                isLoadingRpt = false;
                if (!isLoadingRptChart) {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShortToast(getContext(), e.getMessage());
                // Failure leaves hasLoadRptData unchanged, so after a failed first load the next
                // fetch still skips the popup.
                isLoadingRpt = false;
                if (!isLoadingRptChart) {
                    dismissLoading();
                }
            }
        }, rptRequest);
    }

    /**
     * Matches each fragment to the history setting at the same index and gives it that product's
     * chart entry. The entry is null when the response lacks that product code.
     */
    public void setReportRptChartData(Map<String, ReportRptChartBean.ChartCompareData> data) {
        if (fragments == null || data == null || bindData == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (bindData.historyDataSettingList.size() > i) {
                ReportRptChartBean.ChartCompareData chartItem = data.get(bindData.historyDataSettingList.get(i).productCode);
                Fragment fragment = fragments.get(i);
                if (fragment instanceof PageRefreshable) {
                    ((PageRefreshable) fragment).onRefresh(chartItem);
                }
            }
        }
    }


    /**
     * Each refreshable fragment first gets the productList bean at its own index, when
     * productModel has one. It then gets the whole data map, not a per-product slice.
     */
    public void setRptData(Map<String, List<ReportRptBean>> data) {
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof PageRefreshable) {
                if (productModel != null && productModel.productList != null && productModel.productList.size() > i) {
                    UserFieldCustomBean.UserFieldBean userFieldBean = productModel.productList.get(i);
                    ((PageRefreshable) fragment).onRefresh(userFieldBean);
                }
                ((PageRefreshable) fragment).onRefresh(data);
            }
        }
    }


    /**
     * Finds the child whose product matches currentBizCode and stores its selected target. Nothing
     * happens before a tab's product code is known.
     */
    public void initTarget() {
        if (fragments == null || TextUtils.isEmpty(currentBizCode)) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof ReportOfflineChildFragment) {
                ReportOfflineChildFragment childFragment = (ReportOfflineChildFragment) fragment;
                if (childFragment.getBelongProduct() != null && currentBizCode.equals(childFragment.getBelongProduct().productCode)) {
                    currentTarget = childFragment.getSelectTarget();
                    break;
                }
            }
        }
    }

    /**
     * Clears every child, captures the current target, restores the tab and target through
     * initPageSelectIndex(null), then refetches. Nothing happens until setAdapter has built
     * fragments.
     */
    public void refreshData() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof ReportOfflineChildFragment) {
                    ((ReportOfflineChildFragment) fragments.get(i)).clearData();
                }
            }
            initTarget();
            initPageSelectIndex(null);
            fetchData(productModel);
        }
    }

    /**
     * No popup is shown while a refresh-finish listener is registered. The popup is created once
     * and shown below the picker only when it is not already showing and the parent fragment is
     * visible. setFragment must therefore have been called first.
     */
    public void showLoading() {
        Context context = getContext();
        if (context == null)
            return;
        if (onRefreshListener != null) {
            return;
        }

        if (loadingPopUp == null) {
            loadingPopUp = new LoadingPopUp(context);
            loadingPopUp.setLoadingDrawable(R.drawable.dialog_page_loading);
        }
        if (pickerLoader != null && !loadingPopUp.isShowing() && parentFragment.isVisible()) {

            loadingPopUp.showAsDropDown(pickerLoader.getView(), R.color.pop_whilte);
        }
    }

    /**
     * Closes this view's popup and, while the host activity is not finishing, the activity's own
     * loading UI, then notifies the listener. It runs from each request callback that finds the
     * other request not marked as loading. On a first load neither flag was set, so the listener
     * is notified once per request.
     */
    public void dismissLoading() {
        if (loadingPopUp != null) {
            loadingPopUp.dismiss();
        }
        Context context = getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (!baseActivity.isFinishing()) {
                baseActivity.dismissLoading();
            }
        }

        if (onRefreshListener != null) {
            onRefreshListener.onFinsih();
        }
    }

    public void setOnRefreshFininshListener(OnRefreshFinishListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Notified from dismissLoading each time a loading phase ends.
     */
    public interface OnRefreshFinishListener {
        void onFinsih();
    }
}
