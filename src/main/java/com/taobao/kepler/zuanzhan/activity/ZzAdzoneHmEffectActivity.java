/*
 * Shows the effect report for one ad zone passed in the launch data. onCreate parses an
 * AdzoneHmDTO; if it is missing, only an error state is shown, otherwise the DTO is bound, price
 * events are subscribed and the report page is built. The page holds two ZzReportFormContent pages
 * supplied by a ZzEffectPageAdapter. On each page, reqApiForm loads the table totals and reqApiRpt
 * loads chart data. Both pages build their requests from campaignId, adgroupId and adzoneHmId on
 * the shared mAdzoneHmDTO plus the content's own startTime and endTime. Both pages draw their
 * charts into the one reportChartContainer, and each chart load replaces whatever is already
 * there.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmEffectBinding;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import rx.Subscriber;
import rx.functions.Action1;

public class ZzAdzoneHmEffectActivity extends BaseActivity {

    /**
     * The ad zone this screen reports on. It is set once in onCreate and changed in place by price
     * events. When it is null, neither the bus nor the report is set up, because both read its
     * fields.
     */
    AdzoneHmDTO mAdzoneHmDTO;
    /**
     * Layout binding that provides the kpContainer wrapper, the container that hosts the report
     * page, and the reportChartContainer that both pages draw charts into.
     */
    ZzAdzoneHmEffectBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the DTO is parsed so that the error branch below already
        // has kpContainer to show its error state in.
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_adzone_hm_effect);
        // The DTO is parsed from the launch data under its class name as the key.
        mAdzoneHmDTO = (AdzoneHmDTO) parserDTO(AdzoneHmDTO.class.getName());
        // Without a DTO the screen stops at an error state. initBus and init are skipped because
        // every request and the event handler dereference mAdzoneHmDTO.
        if (mAdzoneHmDTO == null) {
            mBinding.kpContainer.getWrapper().showError(false);
        } else {
            mBinding.setDataDTO(mAdzoneHmDTO);
            initBus();
            init();
        }
    }

    private void initBus() {
        // The subscription is bound to this activity through ActivityUtils2.getRxActivity rather
        // than held in a field.
        RxEventBus.getDefault().onEvent(AdzoneDTOPriceEvent.class, ActivityUtils2.getRxActivity(getActivity())).subscribe(new Action1<AdzoneDTOPriceEvent>() {
            @Override
            public void call(AdzoneDTOPriceEvent event) {
                // The event writes its price into the shared DTO. The binding is refreshed only
                // when setAdzoneDTOPrice returns true, so the view is not rebound when the call
                // reports no change.
                if (event.setAdzoneDTOPrice(mAdzoneHmDTO)) {
                    mBinding.setDataDTO(mAdzoneHmDTO);
                }
            }
        });
    }

    private void init() {
        mBinding.kpContainer.getWrapper().setDragEnable(false);
        // Clearing the container first means a second call to init replaces the report page
        // instead of stacking another one under it.
        mBinding.container.removeAllViews();
        mBinding.container.addView(
                new ZzReportFormPage(getActivity())
                        //设置子页面信息
                        .setPagerAdatper(new ZzEffectPageAdapter() {
                            @Override
                            public View getView1(ViewGroup container) {//总体数据 标签页
                                return
                                        new ZzReportFormContent(getActivity()) {
                                            @Override
                                            public void reqApiForm(boolean showError, boolean showLoading) {//重写 请求函数。
                                                // Requests the real-time totals for this campaign,
                                                // adgroup and ad zone. The content's startTime and
                                                // endTime are passed as strings made by
                                                // getDateFormat.
                                                ZzRxRequests.GetAdzoneBindRealTimeTotalRequest(
                                                        mAdzoneHmDTO.campaignId, mAdzoneHmDTO.adgroupId, mAdzoneHmDTO.adzoneHmId,
                                                        getDateFormat(startTime), getDateFormat(endTime))
                                                        .subscribe(new Subscriber<GetAdzoneBindRealTimeTotalResponseData>() {
                                                            @Override
                                                            public void onStart() {
                                                                // The loading dialog appears only when the caller
                                                                // asks for it, so a refresh with showLoading false
                                                                // runs without covering the page.
                                                                if (showLoading)
                                                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                                            }

                                                            @Override
                                                            public void onCompleted() {

                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // A failure dismisses the loading dialog and shows a
                                                                // short message; the form keeps what it showed before.
                                                                ActivityUtils2.getDialog(getContext()).dismiss();
                                                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onNext(GetAdzoneBindRealTimeTotalResponseData resp) {
                                                                // The response fields are kept on the content in
                                                                // mFieldList and then rendered into the table by
                                                                // loadDataForm.
                                                                mFieldList = resp.result;
                                                                loadDataForm(resp.result, true);
                                                                onCompleted();
                                                            }

                                                        });
                                            }

                                            @Override
                                            public void reqApiRpt(String timeType, boolean showLoading) {
                                                // Requests hourly chart data for the given timeType
                                                // over the same campaign, adgroup, ad zone and date
                                                // range as the totals request.
                                                ZzRxRequests.GetAdzoneBindRptHourlyDataRequest(timeType, mAdzoneHmDTO.campaignId, mAdzoneHmDTO.adgroupId,
                                                        mAdzoneHmDTO.adzoneHmId, getDateFormat(startTime), getDateFormat(endTime))
                                                        .subscribe(new Subscriber<GetAdzoneBindRptHourlyDataResponseData>() {
                                                            @Override
                                                            public void onStart() {
                                                                if (showLoading)
                                                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                                            }

                                                            @Override
                                                            public void onCompleted() {

                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                ActivityUtils2.getDialog(getContext()).dismiss();
                                                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onNext(GetAdzoneBindRptHourlyDataResponseData resp) {
                                                                // The dialog is dismissed first. The chart container
                                                                // is then emptied and the builder's view re-added,
                                                                // so only this page's chart is left in the container
                                                                // that both pages share.
                                                                ActivityUtils2.getDialog(getContext()).dismiss();
                                                                mBinding.reportChartContainer.removeAllViews();
                                                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                                                // Draws a comparison of two vertical series, today's
                                                                // and yesterday's, from the hourly response.
                                                                mCharBuilder.setTodayVersusData(resp.todayDataOfVertical, resp.yesterdayDataOfVertical);
                                                                onCompleted();
                                                            }
                                                        });
                                            }
                                        }
                                        .init(ZzReportFormContent.Report_Page_Single);
                            }

                            @Override
                            public View getView2(ViewGroup container) {//历史数据 标签页
                                return new ZzReportFormContent(getContext()) {
                                    @Override
                                    public void reqApiForm(boolean showError, boolean showLoading) {
                                        // Unlike the real-time request, the offline totals request
                                        // also sends the content's current effect and timeType
                                        // selections as filters.
                                        ZzRxRequests.GetAdzoneBindOfflineTotalRequest(mAdzoneHmDTO.campaignId, mAdzoneHmDTO.adgroupId, mAdzoneHmDTO.adzoneHmId, getDateFormat(startTime), getDateFormat(endTime), effect, timeType)
                                                .subscribe(new Subscriber<GetAdzoneBindOfflineTotalResponseData>() {
                                                    @Override
                                                    public void onStart() {
                                                        // This request shows the loading dialog
                                                        // unconditionally, whatever showLoading the caller
                                                        // passed.
                                                        ActivityUtils2.getDialog(getContext()).showPageLoading();
                                                    }

                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onNext(GetAdzoneBindOfflineTotalResponseData resp) {
                                                        // The response is applied only if conditionMap is
                                                        // present and both its timeType and effect lists are
                                                        // non-empty. For example, a response with an empty
                                                        // effect list leaves the time list, effectList,
                                                        // mFieldList and the table all unchanged.
                                                        if (resp.conditionMap != null
                                                                && !CollectionUtils.isEmpty(resp.conditionMap.timeType)
                                                                && !CollectionUtils.isEmpty(resp.conditionMap.effect)) {
                                                            // The time options and effect options from the
                                                            // response are stored before the field list is
                                                            // loaded, so the table is drawn with the same
                                                            // conditions the server returned.
                                                            checkTimeList(resp.conditionMap.timeType);
                                                            effectList = resp.conditionMap.effect;
                                                            mFieldList = resp.fieldList;
                                                            loadDataForm(resp.fieldList, true);
                                                            onCompleted();
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void reqApiRpt(String timeType, boolean showLoading) {
                                        // Two different values are sent here. The method's
                                        // timeType parameter is the first argument, while the
                                        // content's own timeType field, written as this.timeType,
                                        // is passed last next to effect.
                                        ZzRxRequests.GetAdzoneBindRptDailyDataRequest(timeType,
                                                mAdzoneHmDTO.campaignId, mAdzoneHmDTO.adgroupId, mAdzoneHmDTO.adzoneHmId,
                                                getDateFormat(startTime), getDateFormat(endTime), effect, this.timeType)
                                                .subscribe(new Subscriber<GetAdzoneBindRptDailyDataResponseData>() {
                                                    @Override
                                                    public void onStart() {
                                                        if (showLoading)
                                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                                    }

                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onNext(GetAdzoneBindRptDailyDataResponseData resp) {
                                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                                        mBinding.reportChartContainer.removeAllViews();
                                                        mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                                        // Draws a single line from the response's horizontal
                                                        // and vertical series, replacing any hourly
                                                        // comparison chart the other page left in the
                                                        // container.
                                                        mCharBuilder.setSingleLineData(resp.dataOfHorizontal, resp.dataOfVertical);
                                                        onCompleted();
                                                    }
                                                });
                                    }
                                }.initParam(3).init(ZzReportFormContent.Report_Page_His);
                            }
                        })
        );

    }
}
