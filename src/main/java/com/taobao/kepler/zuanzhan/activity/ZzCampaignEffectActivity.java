/*
 * Shows effect reports for one campaign on two pager pages inside a ZzReportFormPage. The first
 * page loads real-time totals for its form and hourly data for a today-versus-yesterday chart. The
 * second page loads offline totals, which also supply its time-type and effect filter lists, and
 * daily data for a single-line chart. Each page is an anonymous ZzReportFormContent. Its
 * reqApiForm and reqApiRpt read the campaign id from the DTO given by parserDTO and the dates and
 * filters held by the form. Every request shows the loading dialog only when asked and reports
 * failure with a toast.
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
import com.taobao.kepler.zuanzhan.databinding.CampaignEffectBinding;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import rx.Subscriber;

public class ZzCampaignEffectActivity extends BaseActivity {

    /**
     * Campaign DTO from parserDTO. Every report request reads its campaignId when the request is
     * made.
     */
    private ZzGetCampaignByIdResponseData mDto;

    /**
     * Activity binding. Chart views from both pages are placed in its reportChartContainer.
     */
    CampaignEffectBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_campaign_effect);
        // The DTO is parsed before init, so it is set by the time the form contents built in init
        // make requests.
        mDto = (ZzGetCampaignByIdResponseData) parserDTO(ZzGetCampaignByIdResponseData.class.getName());
        init();
    }

    private void init() {
        // Dragging on the container wrapper is turned off for this screen.
        mBinding.kpContainer.getWrapper().setDragEnable(false);
        // The container is cleared so that the report page built below is its only child.
        mBinding.container.removeAllViews();

        // The adapter supplies the two page views through getView1 and getView2.
        ZzReportFormPage zzReportFormPage = new ZzReportFormPage(getContext()).setPagerAdatper(new ZzEffectPageAdapter() {
            @Override
            public View getView1(ViewGroup container) {

                ZzReportFormContent zzReportFormContent = new ZzReportFormContent(ZzCampaignEffectActivity.this.getContext()) {

                    @Override
                    public void reqApiForm(final boolean isRefresh, final boolean showLoading) {
                        // startTime and endTime are the form's own fields. They are turned into
                        // request text by the form's getDateFormat.
                        String startTimeText = getDateFormat(startTime);
                        String endTimeText = getDateFormat(endTime);
                        ZzRxRequests.ZzGetCampaignRealTimeTotalRequest(ZzCampaignEffectActivity.this.mDto.campaignId, startTimeText, endTimeText)
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request closes the dialog and shows a short
                                        // message. The form keeps its previous content.
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The result is cast without a check; the cast assumes the
                                        // request emits the real-time totals type.
                                        renderRealTimeTotal((ZzGetCampaignRealTimeTotalResponseData) o);
                                    }

                                    @Override
                                    public void onStart() {
                                        if (showLoading) {
                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                        }
                                    }

                                    // Stores the returned fields as the form's field list and
                                    // renders them. The loading dialog is not dismissed on this
                                    // path.
                                    void renderRealTimeTotal(ZzGetCampaignRealTimeTotalResponseData dto) {
                                        mFieldList = dto.result;
                                        loadDataForm(dto.result, true);
                                        onCompleted();
                                    }
                                });
                    }

                    @Override
                    public void reqApiRpt(final String effect, final boolean showLoading) {
                        String startTimeText = getDateFormat(startTime);
                        String endTimeText = getDateFormat(endTime);
                        ZzRxRequests.ZzGetCampaignRptHourlyDataRequest(effect, ZzCampaignEffectActivity.this.mDto.campaignId, startTimeText, endTimeText)
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        renderHourlyData((ZzGetCampaignRptHourlyDataResponseData) o);
                                    }

                                    @Override
                                    public void onStart() {
                                        if (showLoading) {
                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                        }
                                    }

                                    void renderHourlyData(ZzGetCampaignRptHourlyDataResponseData dto) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        // The container is cleared before the chart view is added.
                                        // If getView returns a view that is already shown, this
                                        // detaches it first, so addView does not fail on a view
                                        // that still has a parent.
                                        mBinding.reportChartContainer.removeAllViews();
                                        mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                        // Hourly values for today and yesterday are drawn on the
                                        // same chart.
                                        mCharBuilder.setTodayVersusData(dto.todayDataOfVertical, dto.yesterdayDataOfVertical);
                                        onCompleted();
                                    }
                                });
                    }
                }.init(ZzReportFormContent.Report_Page_Single);
                return zzReportFormContent;
            }

            @Override
            public View getView2(ViewGroup container) {
                ZzReportFormContent zzReportFormContent = new ZzReportFormContent(ZzCampaignEffectActivity.this.getContext()) {
                    @Override
                    public void reqApiForm(final boolean isRefresh, final boolean showLoading) {
                        String startTimeText = getDateFormat(startTime);
                        String endTimeText = getDateFormat(endTime);
                        // Unlike the real-time request, this one also sends the form's current
                        // effect and timeType filters.
                        ZzRxRequests.ZzGetCampaignOfflineTotalRequest(ZzCampaignEffectActivity.this.mDto.campaignId, startTimeText, endTimeText, effect, timeType)
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        renderOfflineTotal((ZzGetCampaignOfflineTotalResponseData) o);
                                    }

                                    @Override
                                    public void onStart() {
                                        if (showLoading) {
                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                        }
                                    }

                                    void renderOfflineTotal(ZzGetCampaignOfflineTotalResponseData dto) {
                                        // If the condition map is missing, or either of its lists
                                        // is empty, the response is dropped and the form keeps its
                                        // previous filters and fields.
                                        if (dto.conditionMap == null
                                                || CollectionUtils.isEmpty(dto.conditionMap.timeType)
                                                || CollectionUtils.isEmpty(dto.conditionMap.effect)) {
                                            return;
                                        }
                                        // The time-type list goes through the form's
                                        // checkTimeList, while the effect list replaces effectList
                                        // directly.
                                        checkTimeList(dto.conditionMap.timeType);
                                        effectList = dto.conditionMap.effect;
                                        mFieldList = dto.fieldList;
                                        // The field list is saved and rendered in the same way as
                                        // on the real-time page.
                                        loadDataForm(dto.fieldList, true);
                                        onCompleted();
                                    }
                                });
                    }

                    @Override
                    public void reqApiRpt(final String fieldKey, final boolean showLoading) {
                        String startTimeText = getDateFormat(startTime);
                        String endTimeText = getDateFormat(endTime);
                        ZzRxRequests.ZzGetCampaignRptDailyDataRequest(fieldKey, ZzCampaignEffectActivity.this.mDto.campaignId, startTimeText, endTimeText, effect, timeType)
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        renderDailyData((ZzGetCampaignRptDailyDataResponseData) o);
                                    }

                                    @Override
                                    public void onStart() {
                                        if (showLoading) {
                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                        }
                                    }

                                    void renderDailyData(ZzGetCampaignRptDailyDataResponseData dto) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                        mBinding.reportChartContainer.removeAllViews();
                                        mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                        // One series is drawn, with the horizontal data on the
                                        // x-axis and the vertical data on the y-axis.
                                        mCharBuilder.setSingleLineData(dto.dataOfHorizontal,dto.dataOfVertical);
                                        onCompleted();
                                    }
                                });
                    }
                }.initParam(3).init(ZzReportFormContent.Report_Page_His);

                return zzReportFormContent;
            }
        });

        // The finished page, with both adapter pages, becomes the container's only child.
        mBinding.container.addView(zzReportFormPage);
    }


}
