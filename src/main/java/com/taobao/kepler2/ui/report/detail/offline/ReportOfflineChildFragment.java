/*
 * Renders one product page of the history report. It appends three views to llRoot in this order:
 * a chart, a warning card and a target list. Data arrives through onRefresh in three shapes: chart
 * comparison data, a map of report rows keyed by product code, and user field settings. Chart or
 * row updates go through refreshSelectedTarget, which redraws the list, finds the selected
 * target's index, draws the chart for it and updates the warning card. setReportModel must be
 * called before row data arrives, because the map lookup reads product.productCode.
 */
package com.taobao.kepler2.ui.report.detail.offline;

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
import com.taobao.kepler2.ui.report.detail.ReportOfflineWarningHolder;

import java.util.List;
import java.util.Map;

import home.report.HomeReportFormView;
import app.listener.ViewClickListener;
import app.tracker.ReportTracker;
import app.userfield.TargetFieldDataSource;
import app.userfield.UserFieldEditPopup;

public class ReportOfflineChildFragment extends BaseFragment<FragmentReportRealChildBinding> implements PageRefreshable {
    public HomeReportFormView targetView;
    public ReportChartContainer chartView;
    public ProductDataSetting product;
    public UserFieldCustomBean.UserFieldBean userField;
    /**
     * Rows filtered by the product's target settings. allRptList keeps the unfiltered rows so the
     * filter can be run again after the fields are edited.
     */
    public List<ReportRptBean> rptList;
    public List<ReportRptBean> allRptList;
    public int productIndex;
    /**
     * Initial target to select. An empty value matches no row, so the first row is used.
     */
    public String selectedTarget = "";
    public ReportRptChartBean.ChartCompareData chartBean;
    public ReportOfflineWarningHolder warningHolder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_real_child;
    }

    /**
     * Drops the filtered rows and chart data and resets the chart. allRptList, product and
     * userField are kept.
     */
    public void clearData() {
        rptList = null;
        chartBean = null;
        if (chartView != null) {
            chartView.resetStatus();
        }
    }

    public ProductDataSetting getBelongProduct() {
        return product;
    }

    public String getSelectTarget() {
        // Returns an empty string before initTargetView has created the list.
        if (targetView != null) {
            return targetView.getSelectTarget();
        }
        return "";
    }


    @Override
    public void initViewFinish() {
        // The chart view is added first, then initWarningHolder and initTargetView append the
        // other two views below it.
        chartView = ReportChartContainer.create(getContext(), ReportChartTopLegendBuilder.LengendMode.OFFLINE, getChildFragmentManager());
        addViewWithTopMargin(chartView.getView(), 0);
        chartView.setOnChartVisibleChangeListener(new ReportChartContainer.ChartVisibleListener() {
            @Override
            public void onChange(boolean isVisible) {
                // Touch on the target list is enabled only while the chart is visible.
                if (targetView != null) {
                    targetView.setFormTouchEnable(isVisible);
                }
            }
        });
        initWarningHolder();
        initTargetView();
        // Renders any data that arrived before the views existed.
        refreshSelectedTarget(selectedTarget);
    }

    @Override
    public void onRefresh(Object data) {
        if (data instanceof ReportRptChartBean.ChartCompareData) {
            chartBean = (ReportRptChartBean.ChartCompareData) data;
            refreshSelectedTarget(selectedTarget);
        } else if (data instanceof Map) {
            // Unchecked cast. The map is expected to hold report row lists keyed by product code.
            Map<String, List<ReportRptBean>> rptMap = (Map<String, List<ReportRptBean>>) data;
            allRptList = rptMap.get(product.productCode);
            rptList = ReportDataFilter.filterRptForm(allRptList, product);
            refreshSelectedTarget(selectedTarget);
        } else if (data instanceof UserFieldCustomBean.UserFieldBean) {
            // Only updates the list's bottom logo. No redraw happens, and initTargetView reapplies
            // the logo if the list is created later.
            userField = ((UserFieldCustomBean.UserFieldBean) data);
            if (targetView != null) {
                targetView.setBottomImageUrl(userField.bottomLogo);
            }
        }
    }

    /**
     * The view must be added before its LayoutParams are read. Those params must be
     * MarginLayoutParams. The margin is given in dp and converted to px, so 4 means 4 dp.
     */
    public final void addViewWithTopMargin(View view, int topMargin) {
        mViewBinding.llRoot.addView(view);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), topMargin);
    }

    public final void initTargetView() {
        targetView = new HomeReportFormView();
        targetView.create(getContext());
        if (userField != null) {
            targetView.setBottomImageUrl(userField.bottomLogo);
        }
        targetView.setOnFooterClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                showFieldSettingDialog();
                ReportTracker.commitTargetSetting("history");
            }
        });
        targetView.setOnItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A click draws the chart with full set to false, whereas refreshSelectedTarget
                // passes true.
                drawChart(pos, false);
                targetView.selectTargetIndex(pos);
                // The warning card is updated only for a position inside the current rows.
                if (warningHolder != null && rptList != null && pos >= 0 && rptList.size() > pos) {
                    warningHolder.updateView(rptList.get(pos).changeDTO);
                }
                if (rptList != null && rptList.size() > pos && product != null) {
                    ReportTracker.commitTargetClick("history", product.productCode, rptList.get(pos).target);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        addViewWithTopMargin(targetView.getView(), 4);
    }

    public final void initWarningHolder() {
        warningHolder = ReportOfflineWarningHolder.create(getActivity());
        mViewBinding.llRoot.addView(warningHolder.getView());
    }

    public void setReportModel(ProductDataSetting product, int index) {
        this.product = product;
        this.productIndex = index;
    }


    /**
     * Linear search on target equality. It returns 0 when there are no rows or no match. For
     * example, targets [A, B, C] with "B" give 1, while "" gives 0.
     */
    public final int findTargetIndex(String target) {
        if (rptList == null) {
            return 0;
        }
        for (int i = 0; i < rptList.size(); i++) {
            if (rptList.get(i).target.equals(target)) {
                return i;
            }
        }
        return 0;
    }

    public void selectTarget(String target) {
        this.selectedTarget = target;
    }

    public final void refreshSelectedTarget(String target) {
        refreshTargetList();
        // When the product hides its chart, the method stops after the list redraw, so selection
        // and the warning card are left unchanged.
        if (product != null && chartView != null && product.isHiddenChart()) {
            chartView.hideChart();
            return;
        }
        if (rptList != null && targetView != null) {
            int index = findTargetIndex(target);
            drawChart(index, true);
            targetView.selectTargetIndex(index);
            if (warningHolder != null) {
                warningHolder.updateView(rptList.get(index).changeDTO);
            }
        }
    }

    public final void showFieldSettingDialog() {
        if (product != null) {
            // The popup edits which history targets are shown. Its update handler stores the
            // result in product.targetList, filters allRptList again and keeps the target
            // currently selected in the list.
            UserFieldEditPopup holder = UserFieldEditPopup.create(getContext(), product.productName + "历史数据项", "指标名称");
            holder.canReset(true);
            TargetFieldDataSource source = new TargetFieldDataSource(ReportType.HISTORY.reportName, product.productCode);
            source.setFieldData(product);
            holder.setModel(source);
            holder.setOnListUpdatedListener(new UserFieldEditPopup.ListUpdateListener<List<UserFieldCustomBean.UserFieldBean>>() {
                @Override
                public void onListUpdated(List<UserFieldCustomBean.UserFieldBean> result) {
                    if (product != null && allRptList != null) {
                        product.targetList = result;
                        rptList = ReportDataFilter.filterRptForm(allRptList, product);
                        refreshSelectedTarget(targetView.getSelectTarget());
                    }
                }
            });
            holder.show(mViewBinding.getRoot());
        }

    }

    /**
     * A negative position is clamped to 0. The method returns true only when the chart was shown
     * and filled; a null product or a hidden-chart product hides it.
     */
    public final boolean drawChart(int pos, boolean full) {
        if (chartView == null) {
            return false;
        }
        if (pos < 0) {
            pos = 0;
        }
        if (product != null && !product.isHiddenChart()) {
            chartView.showChart();
            chartView.setProduct(product, productIndex);
            chartView.refreshChartData(rptList, pos, chartBean, full);
            return true;
        } else {
            chartView.hideChart();
            return false;
        }
    }

    public final void refreshTargetList() {
        if (targetView == null) {
            return;
        }
        // The list is redrawn only when both product and rows are present; otherwise it is left as
        // it was.
        if (product != null && rptList != null) {
            targetView.viewDrawing(rptList);
            targetView.showPublishView(product.noticeText, product.noticeCode);
        }
    }
}
