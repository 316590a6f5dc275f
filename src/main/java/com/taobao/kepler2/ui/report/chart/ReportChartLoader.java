/*
 * Builds a report chart panel from two parts: a legend header from ReportChartTopLegendBuilder
 * placed in flContainer, and a ReportChartFragment placed in the line_chart container through the
 * given FragmentManager. Callers pass target lists and compare data to refreshChartData. It
 * updates the legend according to its runtime type, pushes the built data to the fragment, then
 * schedules a check one second later that may swap the chart for an empty view. showChart and
 * hideChart report the panel's visibility to an optional listener. The panel starts hidden, and
 * the legend gets whatever product was last given to setProduct.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartBinding;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.report.ReportProductCell;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.List;

public class ReportChartLoader extends BaseViewLoader<ViewReportChartBinding> {
    /**
     * Chooses the legend that topBuilder creates, and in OFFLINE mode also the fragment's line
     * chart mode.
     */
    private final ReportChartTopLegendBuilder.LengendMode mode;
    private ChartVisibleChangeListener chartVisibleChangeListener;
    private final FragmentManager fm;

    /**
     * The product and count stored by setProduct, passed to the legend's setData on each legend
     * refresh.
     */
    private int productSize;
    private ReportProductCell productCell;
    /**
     * Legend created by topBuilder; whether it is a RealLegend or an OfflineLegend decides what
     * refreshChartData and resetStatus do.
     */
    private BaseViewLoader legendViewLoader;
    private ReportChartTopLegendBuilder topBuilder;
    private ReportChartFragment chartFragment;
    private String TAG = "ReportChartLoader";

    /**
     * init reads mode and fm, so both fields must be assigned before the call.
     */
    public ReportChartLoader(View v, ReportChartTopLegendBuilder.LengendMode mode, FragmentManager fm) {
        super(v);
        this.mode = mode;
        this.fm = fm;
        init();
    }

    /**
     * Inflates with no parent, so the caller must attach getView() to its own layout.
     */
    public static ReportChartLoader create(Context context, ReportChartTopLegendBuilder.LengendMode mode, FragmentManager fm) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_report_chart, null, false);
        ReportChartLoader mDataView = new ReportChartLoader(root, mode, fm);
        return mDataView;
    }

    private void init() {
        // The builder's view goes into flContainer as the header above the chart.
        topBuilder = new ReportChartTopLegendBuilder(getView().getContext(), mode);
        legendViewLoader = topBuilder.getLegend();
        mViewBinding.flContainer.addView(topBuilder.getView());

        // init chart
        FragmentTransaction transaction = fm.beginTransaction();
        chartFragment = new ReportChartFragment();
        // Only OFFLINE mode gives the fragment a lineChartMode argument of 1; other modes leave
        // its arguments unset.
        if (mode == ReportChartTopLegendBuilder.LengendMode.OFFLINE) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("lineChartMode", 1);
            chartFragment.setArguments(mBundle);

        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // but the transaction can then be lost if the host is restored.
        transaction.replace(R.id.line_chart, chartFragment);
        transaction.commitAllowingStateLoss();
        // The listener is still null during construction, so this first hide notifies no one.
        hideChart();
    }

    /**
     * Does nothing unless the legend is an OfflineLegend.
     */
    public void resetStatus() {
        if (legendViewLoader instanceof OfflineLegend) {
            ((OfflineLegend) legendViewLoader).reset();
        }
    }

    public void setProduct(ReportProductCell productCell, int size) {
        this.productCell = productCell;
        this.productSize = size;
    }

    /**
     * Delegates with the fourth argument fixed to true and this method's boolean passed fifth.
     */
    public void refreshChartData(List<ReportRptBean> rptTargets, int curTargetIndex, ReportRptChartBean.ChartCompareData chartBean, boolean needRefreshLegend) {
        refreshChartData(rptTargets, curTargetIndex, chartBean, true, needRefreshLegend);
    }

    /**
     * 刷新Legend和chart data
     *
     * @param rptTargets
     * @param curTargetIndex       target size=1，curTargetIndex=0
     * @param needRefreshLegend      是否需要刷新Legend
     * @param resetCompareTarget 历史折线是否需要重置TargetSpinner
     */
    public void refreshChartData(List<ReportRptBean> rptTargets
            , int curTargetIndex
            , ReportRptChartBean.ChartCompareData chartBean
            , boolean needRefreshLegend
            , boolean resetCompareTarget) {

        // A null list is logged and ends the call with the chart untouched; otherwise
        // curTargetIndex must be a valid index, or get throws IndexOutOfBoundsException.
        if (rptTargets != null) {
            if (needRefreshLegend) {
                // The real-time legend also receives chartBean, while the offline legend receives
                // the whole target list plus the compare-target reset flag.
                if (legendViewLoader instanceof RealLegend) {
                    ((RealLegend) legendViewLoader).setData(rptTargets.get(curTargetIndex), chartBean, productCell, productSize);
                } else if (legendViewLoader instanceof OfflineLegend) {
                    ((OfflineLegend) legendViewLoader).setData(rptTargets.get(curTargetIndex), productCell, productSize);
                    ((OfflineLegend) legendViewLoader).setTargetData(rptTargets, curTargetIndex, resetCompareTarget);
                    ((OfflineLegend) legendViewLoader).setOnTargetSelectChangeListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // The selected index is ignored; the refresh runs again without
                            // rebuilding the legend, so the chart picks up the legend's new
                            // compare target and these listeners are not registered again.
                            refreshChartData(rptTargets, curTargetIndex, chartBean, false, resetCompareTarget);
                        }
                    });
                    ((OfflineLegend) legendViewLoader).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Goes through the four-argument overload, which rebuilds the legend
                            // and registers both listeners again.
                            refreshChartData(rptTargets, curTargetIndex, chartBean, true);
                        }
                    });
                }
            }
        }else{
            LogUtil.e(TAG,"rptTargets为空，终止refreshChartData");
            return;
        }

        if(chartFragment!=null) {
            // For offline legends, the compare target, compare date and history mode are set on
            // the fragment before the new data is pushed.
            if (legendViewLoader instanceof OfflineLegend) {
                chartFragment.setCompareTarget(((OfflineLegend) legendViewLoader).getCompareTarget());
                chartFragment.setCompareDate(((OfflineLegend) legendViewLoader).getCompareDate());
                chartFragment.buildHistoryMode();
            }
            chartFragment.onRefresh(ReportChartFragment.buildData(rptTargets.get(curTargetIndex), chartBean));
            // Runs after every refresh that reaches the fragment.
            handleEmpty();
        }
    }

    /**
     * Created on first use and bound to the main looper, because the posted check changes views.
     */
    private Handler emptyHandler;

    /**
     * Each call posts a new check and never removes earlier ones, so several quick refreshes queue
     * several checks that run in order.
     */
    private void handleEmpty() {
        if (chartFragment != null) {
            if (emptyHandler == null)
                emptyHandler = new Handler(Looper.getMainLooper());
            //延迟1秒后判断数据以及渲染情况
            emptyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay gives the fragment time to take the data before isEmpty
                    // is read.
                    if (chartFragment.isEmpty()) {
                        mViewBinding.emptyView.setVisibility(View.VISIBLE);
                        mViewBinding.flContainer.setVisibility(View.GONE);
                        mViewBinding.lineChart.setVisibility(View.GONE);

                        ViewGroup.LayoutParams layoutParams = mViewBinding.emptyView.getLayoutParams();
                        // Sizes the empty view to the last measured heights of the legend and
                        // chart, since no relayout has run yet; a 120px legend and a 600px chart
                        // give a 720px empty view, so the panel keeps its height.
                        layoutParams.height = mViewBinding.flContainer.getHeight() + mViewBinding.lineChart.getHeight();
                        mViewBinding.emptyView.setLayoutParams(layoutParams);
                    } else {
                        mViewBinding.emptyView.setVisibility(View.GONE);
                        mViewBinding.flContainer.setVisibility(View.VISIBLE);
                        mViewBinding.lineChart.setVisibility(View.VISIBLE);
                    }
                }
            }
                    , 1 * 1000);
        }
    }

    /**
     * Sets visibility only when it differs, but always notifies the listener.
     */
    public void showChart() {
        if (mView != null && mView.getVisibility() != View.VISIBLE)
            mView.setVisibility(View.VISIBLE);
        doChartVisibleChange();
    }

    public void hideChart() {
        if (mView != null && mView.getVisibility() != View.GONE)
            mView.setVisibility(View.GONE);
        doChartVisibleChange();
    }

    /**
     * The listener gets the current visibility, whether or not it just changed.
     */
    private void doChartVisibleChange() {
        if (chartVisibleChangeListener != null)
            chartVisibleChangeListener.onChange(!isHiden());
    }

    public void setOnChartVisibleChangeListener(ChartVisibleChangeListener listener) {
        chartVisibleChangeListener = listener;
    }

    /**
     * Only GONE counts as hidden; INVISIBLE returns false.
     */
    public boolean isHiden() {
        return mView.getVisibility() == View.GONE;
    }

    public static interface ChartVisibleChangeListener {
        public void onChange(boolean isVisible);
    }
}
