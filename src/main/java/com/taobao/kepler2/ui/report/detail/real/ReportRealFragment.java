/*
 * Shows the realtime report page: a pull-to-refresh container holding a ReportRealView whose tabs
 * and pages are built from a product response passed into onRefresh. Pulling down only sends a
 * refresh broadcast, and the resulting data or exception comes back through onRefresh. On an
 * exception it shows an error view with a retry action; on a product response it filters the
 * realtime product settings, builds the tabs and starts two independent requests, one for realtime
 * figures and one for chart data. The chartLoading and realtimeLoading flags are shared by both
 * callbacks so that after success the loading popup closes only when both requests have finished.
 * initViewFinish must run before onRefresh, because realView is created there.
 */
package com.taobao.kepler2.ui.report.detail.real;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentReportRealBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.net.request.report.ReportRptChartRequest;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.ui.report.detail.ReportChartModel;
import com.taobao.kepler2.ui.report.detail.ReportDataFilter;
import com.taobao.kepler2.ui.report.detail.ReportRptModel;
import com.taobao.kepler2.ui.report.detail.ReportDataRefreshHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.listener.ViewClickListener;

import com.taobao.kepler2.common.view.LoadingPopUp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ReportRealFragment extends BaseFragment<FragmentReportRealBinding> implements PageRefreshable {

    /**
     * Created and added to the root layout in initViewFinish; it is null before that, and
     * onRefresh uses it without a check.
     */
    public ReportRealView realView;
    /**
     * Read in initData and used once by setupTabs to pick the launch tab and target, then cleared
     * so that later refreshes restore the previous selection instead of reapplying the launch
     * values.
     */
    public Bundle launchArgs;
    /**
     * Latest product response, kept so the realtime callback can hand it to the view together with
     * the figures.
     */
    public ReprotProductResponse productResponse;
    public ReportRptModel realtimeLoader;
    public ReportChartModel chartLoader;
    /**
     * These two flags let each request's success callback tell whether the other request is still
     * running.
     */
    public boolean chartLoading = false;
    public boolean realtimeLoading = false;

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Also closes the loading shown by the host activity, unless that activity is already
        // finishing.
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            if (!baseActivity.isFinishing()) {
                baseActivity.dismissLoading();
            }
        }
    }

    @Override
    public void showLoading(View view) {
        if (view == null) {
            return;
        }
        // The popup is created once, lazily, and reused for every later request.
        if (getContext() != null && isAdded()) {
            if (loadingPopUp == null) {
                loadingPopUp = new LoadingPopUp(getContext());
                loadingPopUp.setLoadingDrawable(R.drawable.dialog_page_loading);
            }
            // Both loaders call this back to back, so the isShowing check keeps the second call
            // from opening a second popup.
            if (!loadingPopUp.isShowing() && isVisible()) {
                loadingPopUp.showAsDropDown(view,R.color.pop_whilte);
            }
        }

    }

    @Override
    public void initViewFinish() {
        realView = new ReportRealView(getContext());
        mViewBinding.rlRoot.addView(realView);
        setListener();
    }

    @Override
    public void initData() {
        launchArgs = getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_real;
    }

    public void setListener() {
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down does not fetch data itself; the answer comes back through onRefresh,
                // which ends the spinner. If the broadcast could not be sent, nothing would ever
                // call back, so the spinner is finished here.
                boolean successSend = ReportDataRefreshHelper.sendRefreshBroadcast(getActivity(), "com.taobao.kepler.report.refresh.pulldown");
                if (!successSend) {
                    mViewBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the loaders and last response, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onRefresh(Object data) {
        // Results that arrive after the fragment is detached are dropped.
        if (getContext() == null || !isAdded()) {
            return;
        }
        // Ends the pull-down spinner for both error and data results.
        mViewBinding.refreshLayout.finishRefresh();
        if (data instanceof Exception) {
            mViewBinding.viewEmpty.setVisibility(View.VISIBLE);
            mViewBinding.viewEmpty.setMode(1);
            mViewBinding.viewEmpty.setActionClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View v) {
                    // Retry broadcasts the detail refresh action, whose result comes back through
                    // this same method.
                    ReportDataRefreshHelper.sendRefreshBroadcast(ReportRealFragment.this.getContext(), "com.taobao.kepler.report.refresh.detail");
                }
            });
            realView.setVisibility(View.GONE);
        } else if (data instanceof ReprotProductResponse) {
            productResponse = (ReprotProductResponse) data;
            mViewBinding.viewEmpty.setVisibility(View.GONE);
            mViewBinding.viewEmpty.setMode(1);
            realView.setVisibility(View.VISIBLE);

            // The list is filtered before setupTabs, because the tabs, pages and later data
            // routing all index into realtimeDataSettingList.
            productResponse.realtimeDataSettingList = ReportDataFilter.filterProduct(productResponse, true);
            setupTabs(productResponse);
            // Both requests start together; each sets its own flag before showing the popup.
            loadRealtimeData();
            loadChartData();
        }
    }

    public final void setupTabs(ReprotProductResponse data) {
        if (data != null) {
            List<String> productTabs = new ArrayList<>();
            // With a null or empty settings list no adapter or tabs are set, and launchArgs is
            // kept for a later call.
            if (data.realtimeDataSettingList != null && data.realtimeDataSettingList.size() > 0) {
                for (ProductDataSetting historyProductSetting : data.realtimeDataSettingList) {
                    productTabs.add(historyProductSetting.productName);
                }
                if (getActivity() != null) {
                    // The adapter must come first: it builds the child pages that
                    // initPageSelectIndex then selects a target on.
                    realView.setAdapter(data, getChildFragmentManager());
                    realView.setTabs(productTabs);
                    realView.initPageSelectIndex(launchArgs);
                    launchArgs = null;
                }
            }
        }
    }

    public final void loadChartData() {
        if (chartLoader == null) {
            chartLoader = new ReportChartModel();
        }
        // Set before the request so that a realtime response arriving first leaves the popup open.
        chartLoading = true;
        showLoading(realView);
        ReportRptChartRequest request = new ReportRptChartRequest();
        request.isRealTime = true;
        chartLoader.fetchData(new RequestCallback<Map<String, ReportRptChartBean.ChartCompareData>>() {
            @Override
            public void onSuccess(Map<String, ReportRptChartBean.ChartCompareData> data) {
                if (realView != null) {
                    realView.setReportRptChartData(data);
                }
                chartLoading = false;
                // Example: chart returns while realtime is still loading, so the popup stays; when
                // realtime returns, chartLoading is false and it dismisses.
                if (!realtimeLoading) {
                   dismissLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShortToast(getContext(), e.getMessage());
                chartLoading = false;
                // A failure closes the popup at once, even while the other request is still
                // loading.
                dismissLoading();
            }
        }, request);
    }

    public final void loadRealtimeData() {
        if (realtimeLoader == null) {
            realtimeLoader = new ReportRptModel();
        }
        realtimeLoading = true;
        showLoading(realView);
        realtimeLoader.fetchRealtimeData(new RequestCallback<Map<String, List<ReportRptBean>>>() {
            @Override
            public void onSuccess(Map<String, List<ReportRptBean>> data) {
                // A null result leaves the view unchanged, but the flag is still cleared so the
                // popup can close.
                if (data != null && realView != null) {
                    realView.setRptData(data, productResponse);
                }
                realtimeLoading = false;
                if (!chartLoading) {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShortToast(getContext(), e.getMessage());
                realtimeLoading = false;
                dismissLoading();
            }
        });
    }
}
