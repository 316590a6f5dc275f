/*
 * Shows effect reports for one ad group on two report pages. The first page loads real-time totals
 * and an hourly today-versus-yesterday chart. The second loads offline totals and a daily
 * single-line chart, filtered by effect and timeType. The DTO from parserDTO supplies campaignId
 * and adgroupId to every request; the date range, effect and timeType come from fields of
 * ZzReportFormContent. Each page is an anonymous ZzReportFormContent: reqApiForm fills the table
 * and reqApiRpt replaces the chart. Loading dialogs come from ActivityUtils2 for the page's
 * context, and every failure dismisses the dialog and shows a short toast.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzAdgroupEffectBinding;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import rx.Subscriber;

public class ZzAdgroupEffectActivity extends BaseActivity {

    ZzAdgroupEffectBinding mBinding;

    ZzGetAdgroupByIdResponseData mDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view, the DTO and the pages are all set up before super.onCreate is called.
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_adgroup_effect);
        mDto = (ZzGetAdgroupByIdResponseData) parserDTO(ZzGetAdgroupByIdResponseData.class.getName());
        init();
        super.onCreate(savedInstanceState);
    }

    private void init() {
        // Dragging is turned off on the container's wrapper for this screen.
        mBinding.kpContainer.getWrapper().setDragEnable(false);
        // Clearing first makes the report page the only child of the container.
        mBinding.container.removeAllViews();
        // The adapter builds the two pages through getView1 and getView2.
        mBinding.container.addView(new ZzReportFormPage(getActivity()).setPagerAdatper(new ZzEffectPageAdapter() {

            @Override
            public View getView1(ViewGroup container) {
                // First page, initialised as Report_Page_Single, backed by real-time totals and
                // hourly data.
                return new ZzReportFormContent(ZzAdgroupEffectActivity.this.getActivity()) {
                    @Override
                    public void reqApiForm(boolean isTrend, boolean showLoading) {
                        // The dates come from the page's startTime and endTime, formatted by
                        // getDateFormat.
                        ZzRxRequests.ZzGetAdgroupRealTimeTotalRequest(ZzAdgroupEffectActivity.this.mDto.campaignId, ZzAdgroupEffectActivity.this.mDto.adgroupId, getDateFormat(startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                // The emitted object is cast directly, so any other response type
                                // would throw ClassCastException.
                                loadRealTimeTotal((ZzGetAdgroupRealTimeTotalResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                // The loading dialog appears only when the caller asks for it. It
                                // is dismissed in onError or once the totals have come.
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // The dialog is dismissed only if this request showed it. This
                                // runs both from loadRealTimeTotal and from the normal completion
                                // callback.
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error handling dismisses the dialog whatever the value of
                                // showLoading.
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }

                            public void loadRealTimeTotal(ZzGetAdgroupRealTimeTotalResponseData data) {
                                // The field list is kept in mFieldList as well as passed to
                                // loadDataForm.
                                mFieldList = data.result;
                                loadDataForm(data.result, true);
                                onCompleted();
                            }
                        });
                    }

                    @Override
                    public void reqApiRpt(String trend, boolean showLoading) {
                        // The hourly request takes the trend key first, followed by the same IDs
                        // and date range as the totals request.
                        ZzRxRequests.ZzGetAdgroupRptHourlyDataRequest(trend, ZzAdgroupEffectActivity.this.mDto.campaignId, ZzAdgroupEffectActivity.this.mDto.adgroupId, getDateFormat(startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                loadHourlyReport((ZzGetAdgroupRptHourlyDataResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            // Left empty because loadHourlyReport dismisses the dialog itself.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }

                            public void loadHourlyReport(ZzGetAdgroupRptHourlyDataResponseData data) {
                                // Dismissed unconditionally, even when showLoading was false and
                                // no dialog was shown.
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                // Clearing and re-adding the builder's view leaves exactly one
                                // chart in the container after each load.
                                mBinding.reportChartContainer.removeAllViews();
                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                // Today's and yesterday's vertical series are drawn against each
                                // other.
                                mCharBuilder.setTodayVersusData(data.todayDataOfVertical, data.yesterdayDataOfVertical);
                                onCompleted();
                            }
                        });
                    }

                }.init(ZzReportFormContent.Report_Page_Single);
            }

            @Override
            public View getView2(ViewGroup container) {
                // Second page, configured with initParam(3) and initialised as Report_Page_His.
                // Its requests also pass the selected effect and timeType.
                return new ZzReportFormContent(ZzAdgroupEffectActivity.this.getActivity()) {
                    @Override
                    public void reqApiForm(boolean isTrend, boolean showLoading) {
                        ZzRxRequests.ZzGetAdgroupOfflineTotalRequest(ZzAdgroupEffectActivity.this.mDto.campaignId, ZzAdgroupEffectActivity.this.mDto.adgroupId, getDateFormat(startTime), getDateFormat(endTime), effect, timeType).subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                loadOfflineTotal((ZzGetAdgroupOfflineTotalResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }

                            public void loadOfflineTotal(ZzGetAdgroupOfflineTotalResponseData data) {
                                // The form is filled only when conditionMap exists and both its
                                // timeType and effect lists are non-empty. Otherwise the table and
                                // the selectors are left as they were.
                                if (data.conditionMap != null && !CollectionUtils.isEmpty(data.conditionMap.timeType)
                                        && !CollectionUtils.isEmpty(data.conditionMap.effect)) {
                                    // The returned time types and effect list become the page's
                                    // selectable options.
                                    checkTimeList(data.conditionMap.timeType);
                                    effectList = data.conditionMap.effect;
                                    mFieldList = data.fieldList;
                                    loadDataForm(data.fieldList, true);
                                    onCompleted();
                                }
                            }
                        });
                    }

                    @Override
                    public void reqApiRpt(String trend, boolean showLoading) {
                        ZzRxRequests.ZzGetAdgroupRptDailyDataRequest(trend, ZzAdgroupEffectActivity.this.mDto.campaignId, ZzAdgroupEffectActivity.this.mDto.adgroupId, getDateFormat(startTime), getDateFormat(endTime), effect, timeType).subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                loadDailyReport((ZzGetAdgroupRptDailyDataResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showLoading) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            // Left empty because loadDailyReport handles the dialog.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }

                            public void loadDailyReport(ZzGetAdgroupRptDailyDataResponseData data) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                mBinding.reportChartContainer.removeAllViews();
                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                // The daily chart is a single line: horizontal values paired with
                                // vertical values.
                                mCharBuilder.setSingleLineData(data.dataOfHorizontal, data.dataOfVertical);
                                onCompleted();
                            }
                        });
                    }


                }.initParam(3).init(ZzReportFormContent.Report_Page_His);
            }
        }));
    }

}
