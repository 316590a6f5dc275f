/*
 * Shows one creative's image, a delete action and a two-page effect report. onCreate gets a
 * CreativeDTO from parserDTO, keyed by its class name. If that is null, the container shows an
 * error and nothing else is set up. Otherwise init copies the campaign, ad group and creative ids
 * into fields that every later request reads, wires the image and delete clicks, and builds the
 * report. Deleting takes two steps, a confirm dialog and then a request, and success posts
 * CreativeDeletedEvent and closes the screen. loadEffect gives a ZzReportFormPage two pages:
 * real-time totals with an hourly today-versus-yesterday chart, and history totals with a daily
 * line chart.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.view.ImagePopupHelper;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzCreativeDetailBinding;
import com.taobao.kepler.zuanzhan.event.CreativeDeletedEvent;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import java.util.Arrays;

import rx.Subscriber;

public class ZzCreativeDetailActivity extends BaseActivity {

    ZzCreativeDetailBinding mBinding;

    CreativeDTO mCreativeDTO;

    /**
     * Filled from mCreativeDTO in init and read by every report request below; they stay null when
     * onCreate returns early.
     */
    public Long campId;
    public Long adgroupId;
    public Long creativeId;

    /**
     * The early return skips init, so no click listeners, ids or report views exist on the error
     * screen.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_creative_detail);
        mCreativeDTO = (CreativeDTO) parserDTO(CreativeDTO.class.getName());
        if (mCreativeDTO == null) {
            mBinding.kpContainer.getWrapper().showError(false);
            return;
        }
        init();
    }

    private void init() {

        // Glide shows the placeholder drawable until imgUrl loads into the header image.
        Glide.with(this).load(mCreativeDTO.imgUrl)
                .placeholder(ZzResources.DrawableIds.pic_placeholder)
                .into(mBinding.creativeImage);

        campId = mCreativeDTO.campaignId;
        adgroupId = mCreativeDTO.adgroupId;
        creativeId =  mCreativeDTO.creativeId;

        mBinding.kpContainer.getWrapper().setDragEnable(false);

        mBinding.toolbar.setIDSCreative(campId,adgroupId,creativeId);
        mBinding.creativeImage.setOnClickListener(CreativeDetailClickListener165.bind(this));
        // A creative with a non-empty topAppKey hides the delete button, so the delete flow cannot
        // start from this screen for it.
        if (!TextUtils.isEmpty(mCreativeDTO.topAppKey)) {
            mBinding.creativeDelBtn.setVisibility(View.GONE);
        }

        mBinding.creativeDelBtn.setOnClickListener(CreativeDetailClickListener168.bind(this));

        loadEffect();
    }

    /**
     * First delete step: logs the Delete_Click event, then opens a confirm dialog whose two button
     * listeners are bound to this activity.
     */
    void onDetailClickSecond(View v) {
            KeplerZzUtWidget.utWidget(getContext(),KeplerZzUtWidget.ZzUtAction.Delete_Click);
            ActivityUtils2.getDialog(getContext()).confirm("提示", "确认删除该创意", CreativeDetailNullClickListener166.bind(this), CreativeDetailNullClickListener167.bind(this));
    }

    /**
     * Commit step: logs Delete_Commit and closes the confirm dialog first, because the
     * subscriber's onStart reuses the same dialog helper to show page loading. An error dismisses
     * that loading view and shows a failure toast. Success posts the event, toasts and finishes
     * without dismissing.
     */
    void onDetailNullClickSecond(View delView) {
                KeplerZzUtWidget.utWidget(getContext(),KeplerZzUtWidget.ZzUtAction.Delete_Commit);//delete commit btn click
                ActivityUtils2.getDialog(getContext()).dismiss();
                // The request takes a list, so the single creative is wrapped in a one-element
                // list.
                ZzRxRequests.ZzDeleteCreativeRequest(Arrays.asList( mCreativeDTO ))
                        .subscribe(new Subscriber() {
                            @Override public void onCompleted() {
                            }

                            @Override public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "删除创意失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onNext(Object o) {
                                onDeleteSuccess();
                            }

                            @Override public void onStart() {
                                ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            void onDeleteSuccess(){
                                // The event goes out on the default bus before finish so any
                                // subscriber can react to the deletion while this screen closes.
                                RxEventBus.getDefault().post( new CreativeDeletedEvent());
                                Toast.makeText(getContext(), "删除创意成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                });
    }

    /**
     * Opens a popup of the same image URL, with the same placeholder used for the header.
     */
    void onDetailClickFirst(View v) {
        ImagePopupHelper.PopupWindow(getActivity(), mCreativeDTO.imgUrl, ZzResources.DrawableIds.pic_placeholder);
    }

    /**
     * Only closes the dialog; no request is sent.
     */
    void onDetailNullClickFirst(View v) {
        ActivityUtils2.getDialog(getContext()).dismiss();
    }

    /**
     * Builds the report pager and adds it to mBinding.container. Each page's anonymous
     * ZzReportFormContent overrides reqApiForm for the totals table and reqApiRpt for the chart.
     * All four requests use the ids from init and the page's startTime and endTime, formatted by
     * getDateFormat.
     */
    private void loadEffect() {
        ZzReportFormPage zzReportFormPage = new ZzReportFormPage(getContext());
        View disache = zzReportFormPage.changeView(true, true).setPagerAdatper(new ZzEffectPageAdapter() {
            @Override public View getView1(ViewGroup container) {
                View zzReportFormContent = new ZzReportFormContent(getContext()) {
                    // Real-time totals. The cache flag is not used here; isShowDialog only decides
                    // whether onStart shows page loading.
                    @Override public void reqApiForm(boolean cache, boolean isShowDialog) {
                        ZzRxRequests.ZzGetCreativeRealTimeTotalRequest(campId, adgroupId, creativeId, getDateFormat(startTime), getDateFormat(endTime))
                                .subscribe(new Subscriber() {
                                    @Override public void onCompleted() {

                                    }

                                    @Override public void onError(Throwable e) {
                                        ActivityUtils2.getDialog(getContext()).dismiss();
                                    }

                                    @Override public void onNext(Object objectRes) {
                                        ZzGetCreativeRealTimeTotalResponseData data = (ZzGetCreativeRealTimeTotalResponseData)objectRes;
                                        onRealTimeTotal(data);

                                    }

                                    @Override public void onStart() {
                                        if (isShowDialog) {
                                            ActivityUtils2.getDialog(getContext()).showPageLoading();
                                        }
                                    }

                                    void onRealTimeTotal(ZzGetCreativeRealTimeTotalResponseData newData){

                                        // The result list is kept in mFieldList and passed to
                                        // loadDataForm to render the totals form.
                                        mFieldList = newData.result;
                                        loadDataForm(newData.result, true);
                                        onCompleted();
                                    }
                                });
                    }

                    // Hourly chart for the metric named by itemName, over the same date range as
                    // the totals.
                    @Override public void reqApiRpt(String itemName, boolean isShowDialog) {
                        ZzRxRequests.ZzFindCreativeRptHourlyDataRequest(itemName, campId, adgroupId, creativeId, getDateFormat(
                                startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
                            @Override public void onCompleted() {

                            }

                            @Override public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                            }

                            @Override public void onNext(Object objectRes) {
                                ZzFindCreativeRptHourlyDataResponseData data = (ZzFindCreativeRptHourlyDataResponseData)objectRes;
                                onHourlyData(data);

                            }

                            @Override public void onStart() {
                                if (isShowDialog) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            void onHourlyData(ZzFindCreativeRptHourlyDataResponseData newData){
                        // Loading is dismissed first. The chart container is cleared before the
                        // chart view is added, so repeated requests replace the chart instead of
                        // stacking copies.
                        ActivityUtils2.getDialog(getContext()).dismiss();
                        mBinding.reportChartContainer.removeAllViews();
                        mBinding.reportChartContainer.addView(mCharBuilder.getView());
                        // Draws today's values against yesterday's for the selected metric.
                        mCharBuilder.setTodayVersusData(newData.todayDataOfVertical, newData.yesterdayDataOfVertical);
                                onCompleted();
                            }
                        });
                    }
                }.init(ZzReportFormContent.Report_Page_Single);

                return zzReportFormContent ;
            }

            @Override public View getView2(ViewGroup container) {
                View zzReportFormContent = new ZzReportFormContent(getContext()) {
                    @Override public void reqApiForm(boolean cache, boolean isShowDialog) {
                        // History totals also pass the page's current effect and timeType
                        // selections, unlike the real-time request.
                        ZzRxRequests.ZzGetCreativeOfflineTotalRequest(campId, adgroupId, creativeId, getDateFormat(startTime), getDateFormat(
                                endTime), effect, timeType).subscribe(new Subscriber() {
                            @Override public void onCompleted() {

                            }

                            @Override public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                            }

                            @Override public void onNext(Object objectRes) {
                                ZzGetCreativeOfflineTotalResponseData data = (ZzGetCreativeOfflineTotalResponseData)objectRes;
                                onOfflineTotal(data);

                            }

                            @Override public void onStart() {
                                if (isShowDialog) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            void onOfflineTotal(ZzGetCreativeOfflineTotalResponseData newData){
                                // If conditionMap is null, or either its timeType or its effect
                                // list is empty, the handler returns before rendering. The form
                                // stays as it was and the loading view is not dismissed here.
                                if ( newData.conditionMap == null ||
                                        CollectionUtils.isEmpty(newData.conditionMap.timeType) || CollectionUtils.isEmpty(
                                        newData.conditionMap.effect)) {
                                    return;
                                }
                                // The server's option lists are applied before rendering: time
                                // options go through checkTimeList and effectList is replaced.
                                // Later requests read effect and timeType from the form.
                                checkTimeList(newData.conditionMap.timeType);
                                effectList = newData.conditionMap.effect;

                                mFieldList = newData.fieldList;
                                loadDataForm(newData.fieldList, true);
                                onCompleted();
                            }
                        });
                    }

                    // Daily chart request with the same date range, effect and timeType as the
                    // history totals.
                    @Override public void reqApiRpt(String itemName, boolean isShowDialog) {
                        ZzRxRequests.ZzFindCreativeRptDailyDataRequest(itemName, campId, adgroupId, creativeId, getDateFormat(
                                startTime), getDateFormat(endTime), effect, timeType).subscribe(new Subscriber() {
                            @Override public void onCompleted() {

                            }

                            // This is the only report handler that shows the error text to the
                            // user, taken from RxThrowable.
                            @Override public void onError(Throwable e) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), RxThrowable.fromThrowable(e).getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onNext(Object objectRes) {
                                ZzFindCreativeRptDailyDataResponseData data = (ZzFindCreativeRptDailyDataResponseData)objectRes;
                                onDailyData(data);

                            }

                            @Override public void onStart() {
                                if (isShowDialog) {
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                                }
                            }

                            void onDailyData(ZzFindCreativeRptDailyDataResponseData newData){
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                // Same replace-then-add order as the hourly chart. Here a single
                                // series is drawn, with horizontal-axis labels and vertical
                                // values.
                                mBinding.reportChartContainer.removeAllViews();
                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                mCharBuilder.setSingleLineData(newData.dataOfHorizontal, newData.dataOfVertical);
                                onCompleted();
                            }
                        });
                    }
                }.initParam(3).init(ZzReportFormContent.Report_Page_His);
                return zzReportFormContent;
            }
        });
        // The pager view returned by setPagerAdatper becomes the report area below the creative
        // header.
        mBinding.container.addView(disache);
    }
}
