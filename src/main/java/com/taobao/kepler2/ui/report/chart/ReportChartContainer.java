/*
 * Hosts a report chart made of a legend header and a ReportChartFragment, and tracks their
 * visibility. The constructor calls initView, which adds the legend builder's view to flContainer
 * and puts a new fragment in line_chart, with a lineChartMode of 1 for the OFFLINE legend. It then
 * starts hidden. refreshChartData binds the header for the chosen target and, for an offline
 * header, pushes its compare settings into the fragment. It then hands the fragment the built data
 * and, one second later, swaps in an empty view if the chart turned out empty. showChart and
 * hideChart toggle the root and report the new state to the listener.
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

import base.BaseBindingDialog;
import listener.OnTargetSelectListener;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartBinding;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.List;

public class ReportChartContainer extends BaseBindingDialog<ViewReportChartBinding> {

    /**
     * Created on the main looper at the first empty-state check and reused after that.
     */
    public Handler handler;
    public static ReportChartContainer create(Context context, ReportChartTopLegendBuilder.LengendMode legendMode, FragmentManager fragmentManager) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_report_chart, null, false);
        return new ReportChartContainer(rootView, legendMode, fragmentManager);
    }

    /**
     * legendMode and fragmentManager are assigned before initView because initView reads both.
     */
    public ReportChartContainer(View rootView, ReportChartTopLegendBuilder.LengendMode legendMode, FragmentManager fragmentManager) {
        super(rootView);
        this.legendMode = legendMode;
        this.fragmentManager = fragmentManager;
        initView();
    }

    public String tag = "ReportChartLoader";
    /**
     * Notifies the listener even when the root was already gone.
     */
    public void hideChart() {
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
        }
        notifyVisibilityChanged();
    }

    /**
     * The listener receives true unless the root is GONE, so INVISIBLE counts as visible.
     */
    public final void notifyVisibilityChanged(){
        if(visibleListener!=null){
            visibleListener.onChange(!isHiden());
        }
    }
    public ChartVisibleListener visibleListener;
    public interface ChartVisibleListener{
        void onChange(boolean isVisible);
    }

    public boolean isHiden(){
        return rootView.getVisibility() == View.GONE;
    }

    /**
     * Runs on the main thread 1000 ms after the call, so it reads the fragment's state as of then.
     * Each call posts another check. When empty, the empty view takes the combined height of the
     * header and chart. Those heights are read right after the views are marked GONE, before a new
     * layout pass, so they still hold the last laid-out sizes.
     */
    public final void checkEmptyState(){
        if(chartFragment != null){
            if(handler == null){
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(chartFragment.isEmpty()){
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.flContainer.setVisibility(View.GONE);
                        binding.lineChart.setVisibility(View.GONE);
                        ViewGroup.LayoutParams layoutParams = binding.emptyView.getLayoutParams();
                        layoutParams.height = binding.flContainer.getHeight() + binding.lineChart.getHeight();
                        binding.emptyView.setLayoutParams(layoutParams);
                    }else {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.flContainer.setVisibility(View.VISIBLE);
                        binding.lineChart.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000L);

        }
    }

    public void setOnChartVisibleChangeListener(ChartVisibleListener visibleListener){
        this.visibleListener = visibleListener;
    }

    /**
     * Notifies the listener even when the root was already visible.
     */
    public void showChart() {
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        notifyVisibilityChanged();
    }

    public final ReportChartTopLegendBuilder.LengendMode legendMode;
    public ReportChartFragment chartFragment;
    public final FragmentManager fragmentManager;
    public ReportChartTopLegendBuilder legendBuilder;
    public BaseBindingDialog legendHolder;

    /**
     * commitAllowingStateLoss lets the commit go through even after state is saved. The
     * transaction runs asynchronously, so the fragment is not attached yet when initView returns.
     */
    public final void initView() {
        legendBuilder = new ReportChartTopLegendBuilder(getView().getContext(), legendMode);
        legendHolder = legendBuilder.getLegend();
        binding.flContainer.addView(this.legendBuilder.getView());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        chartFragment = new ReportChartFragment();
        if(legendMode == ReportChartTopLegendBuilder.LengendMode.OFFLINE){
            Bundle bundle = new Bundle();
            bundle.putInt("lineChartMode", 1);
            chartFragment.setArguments(bundle);
        }
        transaction.replace(R.id.line_chart, chartFragment);
        transaction.commitAllowingStateLoss();
        hideChart();
    }

    /**
     * Always rebinds the header.
     */
    public void refreshChartData(List<ReportRptBean> rptTargets, int targetIndex, ReportRptChartBean.ChartCompareData chartBean, boolean isBussinessReport) {
        refreshChartData(rptTargets, targetIndex, chartBean, true, isBussinessReport);
    }

    /**
     * Passed to the real-time header on the next refresh; both are set through setProduct.
     */
    public ProductDataSetting product;
    public int productIndex;
    /**
     * Null targets are logged and the refresh stops; targetIndex must be a valid index into
     * rptTargets. Both header listeners capture the original targets, index and chart data, so
     * they redraw that same target. The holder's own choices reach the fragment only through
     * getCompareTarget and getCompareDate. Target selection passes bindTitle false so the header
     * is not rebound, while a checkbox change rebinds it.
     */
    public void refreshChartData(final List<ReportRptBean> rptTargets, final int targetIndex, final ReportRptChartBean.ChartCompareData chartBean,
                                 boolean bindTitle, final boolean isBussinessReport) {
        if (rptTargets != null) {
            if (bindTitle) {
                if (legendHolder instanceof TopRealChartHolder) {
                    ((TopRealChartHolder) legendHolder).setData(rptTargets.get(targetIndex), chartBean, product, productIndex);
                } else if (legendHolder instanceof OfflineTopChartHolder) {
                    ((OfflineTopChartHolder) legendHolder).setData(rptTargets.get(targetIndex),product, productIndex);
                    ((OfflineTopChartHolder) legendHolder).setTargetData(rptTargets, targetIndex, isBussinessReport);
                    ((OfflineTopChartHolder) legendHolder).setOnTargetSelectChangeListener(new OnTargetSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            refreshChartData(rptTargets, targetIndex, chartBean, false, isBussinessReport);
                        }
                    });
                    ((OfflineTopChartHolder) legendHolder).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            refreshChartData(rptTargets, targetIndex, chartBean, true, isBussinessReport);
                        }
                    });
                }
            }
        } else {
            LogUtils2.e(tag, "rptTargets为空，终止refreshChartData");
            return;
        }
        if (chartFragment != null) {
            // The compare target, compare date and history mode are set before onRefresh so the
            // refresh uses them.
            if(legendHolder instanceof OfflineTopChartHolder){
                chartFragment.setCompareTarget(((OfflineTopChartHolder) legendHolder).getCompareTarget());
                chartFragment.setCompareDate(((OfflineTopChartHolder) legendHolder).getCompareDate());
                chartFragment.buildHistoryMode();
            }
            chartFragment.onRefresh(ReportChartFragment.buildData(rptTargets.get(targetIndex), chartBean));
            checkEmptyState();
        }
    }

    /**
     * Only the offline header has state to reset.
     */
    public void resetStatus(){
        if(this.legendHolder instanceof OfflineTopChartHolder){
            ((OfflineTopChartHolder) legendHolder).reset();
        }
    }

    /**
     * Takes effect when the header is next bound by refreshChartData.
     */
    public void setProduct(ProductDataSetting product, int productIndex) {
        this.product = product;
        this.productIndex = productIndex;
    }
}
