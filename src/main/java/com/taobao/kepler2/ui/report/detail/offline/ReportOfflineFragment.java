/*
 * Container for the history tab. It places a ReportOfflineView in rlRoot and gets the activity's
 * product response or Exception through onRefresh. A response is filtered to history products,
 * turned into product tabs and handed to the view. Pull-to-refresh is delegated to the view and
 * finished through a one-shot listener. A broadcast receiver resets the target and page selection
 * and refetches chart data. onDestroy unregisters that receiver, dismisses the view's loading and
 * destroys the ReportFilterManager singleton.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentReportOfflineBinding;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.ui.report.detail.ReportDataFilter;
import com.taobao.kepler2.ui.report.detail.ReportDataRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import app.listener.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ReportOfflineFragment extends BaseFragment<FragmentReportOfflineBinding> implements PageRefreshable {
    public ReportOfflineView reportView;
    public ReprotProductResponse productResponse;
    /**
     * Launch extras captured in initData. They are used once for the initial page selection and
     * then cleared.
     */
    public Bundle arguments;
    public BroadcastReceiver refreshReceiver;
    @Override
    public void initViewFinish() {
        reportView = new ReportOfflineView(getContext());
        reportView.setFragment(this);
        mViewBinding.rlRoot.addView(reportView);
        setListener();
        registerRptChartRefreshListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportDataRefreshHelper.unRegisterReportReceiver(getContext(), refreshReceiver);
        if (reportView != null) {
            reportView.dismissLoading();
        }
        // Releases the state held by the shared filter manager singleton.
        ReportFilterManager.getInstance().destory();
    }

    @Override
    public void onRefresh(Object data) {
        // Results are delivered by the activity and may arrive while this fragment is not
        // attached.
        if (getContext() == null || !isAdded()) {
            return;
        }
        // Ends the pull-to-refresh spinner for both outcomes.
        mViewBinding.refreshLayout.finishRefresh();
        if (data instanceof Exception) {
            mViewBinding.viewEmpty.setVisibility(View.VISIBLE);
            mViewBinding.viewEmpty.setMode(1);
            mViewBinding.viewEmpty.setActionClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View view) {
                    // Retry sends the detail refresh action, which the activity's receiver handles
                    // by refetching with the page loading drawable.
                    ReportDataRefreshHelper.sendRefreshBroadcast(ReportOfflineFragment.this.getContext(), "com.taobao.kepler.report.refresh.detail");
                }
            });
            reportView.setVisibility(View.GONE);
        } else if (data instanceof ReprotProductResponse) {
            productResponse = (ReprotProductResponse) data;
            mViewBinding.viewEmpty.setVisibility(View.GONE);
            mViewBinding.viewEmpty.setMode(1);
            reportView.setVisibility(View.VISIBLE);
            // Replaces the history list with its filtered version (flag false) before the tabs are
            // built from it.
            productResponse.historyDataSettingList = ReportDataFilter.filterProduct(productResponse, false);
            showResponse(productResponse);
            reportView.fetchData(productResponse);
        }

    }

    public void registerRptChartRefreshListener() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.taobao.kepler.report.refresh.offline.rptdata".equals(action)) {
                    // Target selection and page index (null bundle) are reset before the chart
                    // data is fetched again.
                    reportView.initTarget();
                    reportView.initPageSelectIndex(null);
                    reportView.fetchRptChartData();
                }
            }
        };
        ReportDataRefreshHelper.registerReportReceiver(getContext(), refreshReceiver);
    }

    public final void showResponse(ReprotProductResponse data) {
        if (data == null || getActivity() == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        // Adapter and tabs are rebuilt only when the filtered list is non-empty; otherwise the
        // previous ones stay.
        if (data.historyDataSettingList != null && data.historyDataSettingList.size() > 0) {
            for (ProductDataSetting dto : data.historyDataSettingList) {
                list.add(dto.productName);
            }
            reportView.setAdapter(data, getChildFragmentManager());
            reportView.setTabs(list);
            reportView.initPageSelectIndex(arguments);
            // Clearing the launch extras stops later responses from reapplying the initial page
            // selection.
            arguments = null;
        }
    }

    @Override
    public void initData() {
        arguments = getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_offline;
    }

    public void setListener() {
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reportView.setOnRefreshFininshListener(new ReportOfflineView.OnRefreshFinishListener() {
                    @Override
                    public void onFinsih() {
                        // The listener removes itself before finishing, so the refresh layout is
                        // finished once per pull.
                        reportView.setOnRefreshFininshListener(null);
                        mViewBinding.refreshLayout.finishRefresh();
                    }
                });
                reportView.refreshData();
            }
        });
    }
}
