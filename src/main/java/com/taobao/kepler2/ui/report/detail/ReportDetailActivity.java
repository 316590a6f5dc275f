/*
 * Hosts a two-page report screen with a realtime page and a history page. It fetches product data
 * through a lazily created ReportProductModel and sends each response, or the failure's Exception,
 * to every page that implements PageRefreshable. The first fetch is posted at the end of view
 * setup. Later fetches come from a broadcast receiver that is registered in initViewFinish and
 * unregistered in onDestroy. The "type" extra written by startThis chooses which tab is shown
 * first.
 */
package com.taobao.kepler2.ui.report.detail;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityReportDetailBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.PageRefreshable;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.ui.report.detail.offline.ReportOfflineFragment;
import com.taobao.kepler2.ui.report.detail.real.ReportRealFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;
import com.taobao.kepler2.common.view.LoadingPopUp;

@Route(path = "/native/report")
public class ReportDetailActivity extends BaseActivity<ActivityReportDetailBinding> implements CancelAdapt {
    /**
     * Tab shown on open. It stays 0 (the first, realtime tab) unless the "type" extra names
     * history. This relies on history's enum ordinal matching the position of the history fragment
     * added in initViewFinish.
     */
    private int initIndex = 0;
    private BroadcastReceiver refreshReceiver;
    private List<Fragment> fragments;
    private ReportProductModel model;
    private final Handler postHandler = new Handler();
    private ReportPagerAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_report_detail;
    }

    /**
     * Passes the same object, either a response or an Exception, to each page that implements
     * PageRefreshable. Before initViewFinish builds the list, it does nothing.
     */
    private void refresh(Object data) {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PageRefreshable) {
                    ((PageRefreshable) fragment).onRefresh(data);
                }
            }
        }
    }

    private void registerRefreshReceiver() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The detail action first swaps the drawable on an existing loading popup and then
                // refetches. The pulldown action refetches without touching the popup.
                if ("com.taobao.kepler.report.refresh.detail".equals(action)) {
                    if (loadingPopUp != null) {
                        loadingPopUp.setLoadingDrawable(R.drawable.dialog_page_loading);
                    }
                    fetchData();
                } else if ("com.taobao.kepler.report.refresh.pulldown".equals(action)) {
                    fetchData();
                }
            }
        };
        ReportDataRefreshHelper.registerReportReceiver(this, refreshReceiver);
    }

    @Override
    public String getPageName() {
        return "report_new";
    }

    @Override
    public boolean needUT(){
        return true;
    }

    public static void startThis(Context context) {
        startThis(context, ReportUtils.ReportTypeEnum.realtime.name(), "", "");
    }

    /**
     * The model is created on the first call and reused afterwards. Loading is anchored to the
     * pager. Failure dismisses loading, passes the Exception to the pages and toasts its message;
     * success only passes the response on.
     */
    public void fetchData() {
        if (model == null) {
            model = new ReportProductModel();
        }
        showLoading(mViewBinding.vp);
        model.fetchData(new RequestCallback<ReprotProductResponse>() {
            @Override
            public void onFailure(Exception e) {
                dismissLoading();
                dispatchRefresh(ReportDetailActivity.this, e);
                ToastUtils.showShortToast(ReportDetailActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(ReprotProductResponse response) {
                dispatchRefresh(ReportDetailActivity.this, response);
            }
        });
    }

    @Override
    public void getIntentData() {
        String type = getIntent().getStringExtra("type");
        if (ReportUtils.ReportTypeEnum.history.name().equals(type)) {
            initIndex = ReportUtils.ReportTypeEnum.history.ordinal();
        }
    }

    @Override
    public void initViewFinish() {
        // Posting defers the fetch until this method returns, so the fragments list and adapter
        // built below already exist when results are dispatched.
        postHandler.post(this::fetchData);
        registerRefreshReceiver();
        List<String> tabs = new ArrayList<>();
        tabs.add("实时数据");
        tabs.add("历史数据");
        fragments = new ArrayList<>();
        ReportRealFragment realFragment = new ReportRealFragment();
        ReportOfflineFragment offlineFragment = new ReportOfflineFragment();
        // Both pages receive the same launch extras (type, bizCode, target).
        if (getIntent() != null) {
            realFragment.setArguments(getIntent().getExtras());
            offlineFragment.setArguments(getIntent().getExtras());
        }
        fragments.add(realFragment);
        fragments.add(offlineFragment);
        adapter = new ReportPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.vp.setAdapter(adapter);
        mViewBinding.viewInclude.viewTabs.setViewPager(mViewBinding.vp);
        mViewBinding.viewInclude.viewTabs.notifyDataSetChanged(tabs);
        // Selects the tab picked in getIntentData.
        mViewBinding.viewInclude.viewTabs.updatePosition(initIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in registerRefreshReceiver.
        ReportDataRefreshHelper.unRegisterReportReceiver(this, refreshReceiver);
    }

    @Override
    public void showLoading(View root) {
        // A single popup is created on the first call and reused on later calls.
        if (loadingPopUp == null) {
            loadingPopUp = new LoadingPopUp(this);
        }
        loadingPopUp.showAsDropDown(root, R.color.pop_whilte);
    }

    public static void startThis(Context context, String type, String reportBizCode, String target) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("type", type);
        intent.putExtra("bizCode", reportBizCode);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    public static void dispatchRefresh(ReportDetailActivity activity, Object data) {
        activity.refresh(data);
    }

    /**
     * True only when a popup exists and is currently showing.
     */
    public boolean isShowLoading() {
        return loadingPopUp != null && loadingPopUp.isShowing();
    }
}
