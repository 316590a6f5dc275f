/*
 * Shows the real-time report for one product as a chart container stacked above a target panel in
 * llRoot. setReportModel supplies the product before any data arrives. onRefresh accepts chart
 * comparison data, a map of row lists keyed by product code, or user-field settings. Each data
 * update refilters the rows by the product's target list and redraws, and every panel selection
 * ends in showChartAt. The target dialog rewrites the product's target list and refilters from the
 * unfiltered rows.
 */
package com.taobao.kepler2.ui.report.detail.real;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentReportRealChildBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;
import com.taobao.kepler2.ui.report.ReportType;
import com.taobao.kepler2.ui.report.chart.ReportChartContainer;
import com.taobao.kepler2.ui.report.chart.ReportChartTopLegendBuilder;
import com.taobao.kepler2.ui.report.detail.ReportDataFilter;

import java.util.List;
import java.util.Map;

import app.listener.ViewClickListener;
import home.report.HomeReportFormView;
import app.tracker.ReportTracker;
import app.userfield.TargetFieldDataSource;
import app.userfield.UserFieldEditPopup;

/**
 * 实时报表Child
 */

public class ReportRealChildFragment extends BaseFragment<FragmentReportRealChildBinding> implements PageRefreshable {

    /**
     * This must be set through setReportModel before a Map refresh arrives, because that refresh
     * reads its product code.
     */
    public ProductDataSetting reportModel;
    public int reportIndex;
    /**
     * Target code used by the next refreshChart; an unknown or empty code falls back to the first
     * row.
     */
    public String selectedTarget = "";
    public HomeReportFormView targetPanel;
    public ReportChartContainer chartView;

    // 源数据
    public List<ReportRptBean> rawRows;
    // 当前选中产品的
    public List<ReportRptBean> filteredRows;
    // 实时数据
    public ReportRptChartBean.ChartCompareData chartData;
    // 用户自定义页信息
    public UserFieldCustomBean.UserFieldBean userField;


    /**
     * addView runs first, so the view already has parent-made layout params when its top margin is
     * changed in place.
     */
    public final void addWithTopMargin(View view, int topMarginDp) {
        mViewBinding.llRoot.addView(view);
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), topMarginDp);
    }

    @Override
    public void initViewFinish() {
        chartView = ReportChartContainer.create(getContext(), ReportChartTopLegendBuilder.LengendMode.REAL, getChildFragmentManager());
        addWithTopMargin(chartView.getView(), 4);
        // This listener is set before the panel exists, hence the null check; the panel's form
        // touch flag then follows the chart's visibility.
        chartView.setOnChartVisibleChangeListener(new ReportChartContainer.ChartVisibleListener() {
            @Override
            public void onChange(boolean visibility) {
                if (targetPanel != null) {
                    targetPanel.setFormTouchEnable(visibility);
                }
            }
        });
        setupTargetPanel();
        refreshChart(selectedTarget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_real_child;
    }

    public final void setupTargetPanel() {
        targetPanel = new HomeReportFormView();
        targetPanel.create(getContext());
        targetPanel.setOnFooterClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                showTargetDialog();
                ReportTracker.commitTargetSetting("realtime");
            }
        });
        targetPanel.setOnItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                showChartAt(position);
                // Tracking reads the tapped row from filteredRows, so it runs only when that
                // position is in range.
                if (filteredRows != null && filteredRows.size() > position && reportModel != null) {
                    ReportTracker.commitTargetClick("realtime", reportModel.productCode, filteredRows.get(position).target);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {}
        });
        addWithTopMargin(targetPanel.getView(), 4);
    }

    @Override
    public void onRefresh(Object param) {
        // Chart data only replaces chartData. A Map replaces the raw rows with this product's list
        // and refilters them. Both redraw with the stored target.
        if (param instanceof ReportRptChartBean.ChartCompareData) {
            chartData = (ReportRptChartBean.ChartCompareData) param;
            refreshChart(selectedTarget);
        } else if (param instanceof Map) {
            rawRows = ((Map<String, List<ReportRptBean>>) param).get(reportModel.productCode);
            filteredRows = ReportDataFilter.filterRptForm(rawRows, reportModel);
            refreshChart(selectedTarget);
        }
        // User-field settings are checked separately and rely on the panel that initViewFinish
        // created.
        if(param instanceof UserFieldCustomBean.UserFieldBean){
            userField = (UserFieldCustomBean.UserFieldBean) param;
            targetPanel.setBottomImageUrl(userField.bottomLogo);
        }
    }

    /**
     * The panel is redrawn before the chart branch, so its rows exist when showChartAt selects
     * one.
     */
    public final void refreshChart(String targetCode) {
        updateTargetPanel();
        if (reportModel != null && chartView != null && reportModel.isHiddenChart()) {
            chartView.hideChart();
        } else if (filteredRows != null && targetPanel != null) {
            showChartAt(indexOfTarget(targetCode));
        }
    }

    public final boolean showChartAt(int rowIndex) {
        if (chartView == null) {
            return false;
        }
        // A negative index is clamped to the first row. An index past the rows, or a product that
        // hides charts, hides the chart and returns false.
        if (rowIndex < 0) {
            rowIndex = 0;
        }
        if (filteredRows == null || filteredRows.size() <= rowIndex) {
            chartView.hideChart();
            return false;
        }
        if (reportModel == null || reportModel.isHiddenChart()) {
            chartView.hideChart();
            return false;
        }
        // The chart is made visible first, then the panel highlights the row, and only then do the
        // product and row data go to the chart; chartData stays null until the first chart
        // refresh.
        chartView.showChart();
        targetPanel.selectTargetIndex(rowIndex);
        chartView.setProduct(reportModel, reportIndex);
        chartView.refreshChartData(filteredRows,rowIndex, chartData, true);
        return true;
    }

    /**
     * Returns the first row whose target equals targetCode, or 0 when rows are absent or nothing
     * matches.
     */
    public final int indexOfTarget(String targetCode) {
        if (filteredRows == null) {
            return 0;
        }
        for (int i = 0; i < filteredRows.size(); i++) {
            if (filteredRows.get(i).target.equals(targetCode)) {
                return i;
            }
        }
        return 0;
    }

    public final void updateTargetPanel() {
        if (targetPanel == null) {
            return;
        }
        ProductDataSetting product = reportModel;
        if (product == null) {
            return;
        }
        if (filteredRows == null) {
            return;
        }
        // The already filtered rows pass through filterRptForm again against the same product
        // before drawing, and the product's notice text and code are shown with them.
        List<ReportRptBean> rptList = ReportDataFilter.filterRptForm(filteredRows, product);
        targetPanel.viewDrawing(rptList);
        targetPanel.showPublishView(product.noticeText, product.noticeCode);
    }

    public final void showTargetDialog() {
        if (reportModel == null) {
            return;
        }
        UserFieldEditPopup fieldEditPopup = UserFieldEditPopup.create(getContext(),reportModel.productName + "实时数据项", "指标名称");
        fieldEditPopup.canReset(true);
        // The data source is keyed by the real-time report name and this product's code, and any
        // updated list is passed to applyTargetList.
        TargetFieldDataSource dataSource = new TargetFieldDataSource(ReportType.REALTIME.reportName, reportModel.productCode);
        dataSource.setFieldData(reportModel);
        fieldEditPopup.setModel(dataSource);
        fieldEditPopup.setOnListUpdatedListener((UserFieldEditPopup.ListUpdateListener<List>) this::applyTargetList);
        fieldEditPopup.show(mViewBinding.getRoot());
    }

    private void applyTargetList(List targetList) {
        if (reportModel == null || rawRows == null) {
            return;
        }
        // The new list is written into the product model itself, then the rows are refiltered from
        // rawRows, so targets added back reappear. The redraw keeps the panel's current selection.
        reportModel.targetList = targetList;
        filteredRows = ReportDataFilter.filterRptForm(rawRows, reportModel);
        refreshChart(targetPanel.getSelectTarget());
    }

    public ProductDataSetting getBelongProduct() {
        return reportModel;
    }

    public void setReportModel(ProductDataSetting realtimeProductSetting, int position) {
        reportModel = realtimeProductSetting;
        reportIndex = position;
    }

    public String getSelectTarget() {
        if(targetPanel != null) {
            return targetPanel.getSelectTarget();
        }else{
            return "";
        }
    }

    /**
     * Only stores the code; it takes effect on the next refreshChart.
     */
    public void selectTarget(String target) {
        selectedTarget = target;
    }
}
