/*
 * Shows effect reports for one crowd as two pages of report form content, built by an anonymous
 * ZzEffectPageAdapter. The first page uses real-time totals and an hourly chart comparing today
 * with yesterday. The second uses offline totals and a daily trend chart filtered by effect and
 * timeType. Each page asks for form totals through reqApiForm and for chart rows through
 * reqApiRpt. Every request is scoped by the crowd DTO's campaign, adgroup and crowd ids together
 * with the page's own start and end times. A PriceEvent rebinds the DTO so the displayed price
 * stays current.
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
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.c.PriceEvent;
import com.taobao.kepler.zuanzhan.databinding.CrowdHmEffectBinding;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetTargetOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import rx.Subscriber;

public class ZzCrowdHmEffectActivity extends BaseActivity {

	CrowdHmDTO mCrowdHmDTO;
	CrowdHmEffectBinding mBinding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, ResourceIds.layout.zz_crowd_hm_effect);
		// Without a crowd DTO there are no ids for any report request, so only the error view is
		// shown.
		mCrowdHmDTO = parserDTO(CrowdHmDTO.class.getName());
		if(mCrowdHmDTO == null){
			mBinding.kpContainer.getWrapper().showError(false);
		}else{
			mBinding.setDataDTO(mCrowdHmDTO);
			initBus();
			init();
		}
	}

	private void initBus(){
		// The subscription ends with this activity's lifecycle. A price saved in the edit screen
		// reaches this page while it is still open.
		RxEventBus.getDefault().onEvent(PriceEvent.class, ActivityUtils2.getRxActivity(getContext())).subscribe(e->onPriceEvent(e));
	}

	void onPriceEvent(PriceEvent e) {
		// The page is rebound only when setCrowdDTOPrice reports that the event matched this
		// crowd.
		if(e.setCrowdDTOPrice(mCrowdHmDTO)){
			mBinding.setDataDTO(mCrowdHmDTO);
		}
	}

	private void init() {
		mBinding.kpContainer.getWrapper().setDragEnable(false);
		// The container is cleared first so that the report page added below is its only child.
		mBinding.container.removeAllViews();
		mBinding.container.addView(new ZzReportFormPage(getContext())
				.setPagerAdatper(new ZzEffectPageAdapter() {

					@Override
					public View getView1(ViewGroup parent) {
						return new ZzReportFormContent(ZzCrowdHmEffectActivity.this.getContext()){

							@Override
							public void reqApiForm(boolean isRefresh, boolean isNeedShowLoading) {
								// These are real-time totals for the selected dates, formatted by
								// getDateFormat from the content's startTime and endTime.
								ZzRxRequests.GetTargetRealTimeTotalRequest(
										mCrowdHmDTO.campaignId,
										mCrowdHmDTO.adgroupId,
										mCrowdHmDTO.crowHmId,
										getDateFormat(startTime),
										getDateFormat(endTime))
										.subscribe(new Subscriber<GetTargetRealTimeTotalResponseData>() {
									@Override
									public void onStart() {
										// The loading dialog appears only when the caller asks for
										// it. A failure in either request dismisses the dialog and
										// shows a generic load-failure toast.
										if (isNeedShowLoading) {
											ActivityUtils2.getDialog(getContext()).showPageLoading();
										}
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
									public void onNext(GetTargetRealTimeTotalResponseData getTargetRealTimeTotalResponseData) {
										loadRealTimeTotal(getTargetRealTimeTotalResponseData);
									}

									/**
									 * 加载实时数据
									 */
									protected void loadRealTimeTotal(GetTargetRealTimeTotalResponseData data) {
										// mFieldList keeps the latest totals on the content, and
										// loadDataForm then renders the same list.
										mFieldList = data.result;
										loadDataForm(data.result, true);
										onCompleted();
									}
								});
							}

							@Override
							public void reqApiRpt(String reportDim, boolean isNeedShowLoading) {
								// reportDim is passed through unchanged, so the hourly chart
								// follows whichever dimension the content requests.
								ZzRxRequests.GetTargetRptHourlyDataRequest(
										reportDim,
										mCrowdHmDTO.campaignId,
										mCrowdHmDTO.adgroupId,
										mCrowdHmDTO.crowHmId,
										getDateFormat(startTime),
										getDateFormat(endTime))
										.subscribe(new Subscriber<GetTargetRptHourlyDataResponseData>() {
											@Override
											public void onStart() {
												if (isNeedShowLoading) {
													ActivityUtils2.getDialog(getContext()).showPageLoading();
												}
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
											public void onNext(GetTargetRptHourlyDataResponseData getTargetRptHourlyDataResponseData) {
												showHourlyChart(getTargetRptHourlyDataResponseData);
											}

											/**
											 * 展示小时报表
											 */
											protected void showHourlyChart(GetTargetRptHourlyDataResponseData data) {
												// The chart container is emptied before the chart
												// view is added, so repeated requests never stack
												// charts.
												ActivityUtils2.getDialog(getContext()).dismiss();
												//小时视图
												mBinding.reportChartContainer.removeAllViews();
												mBinding.reportChartContainer.addView(mCharBuilder.getView());
												// The hourly view plots two vertical series side by
												// side: today's values against yesterday's.
												mCharBuilder.setTodayVersusData(data.todayDataOfVertical, data.yesterdayDataOfVertical);
												onCompleted();
											}
										});
							}
						}.init(ZzReportFormContent.Report_Page_Single);
					}

					@Override
					public View getView2(ViewGroup parent) {
						return new ZzReportFormContent(ZzCrowdHmEffectActivity.this.getContext()){

							@Override
							public void reqApiForm(boolean isRefresh, boolean isNeedShowLoading) {
								ZzRxRequests.GetTargetOfflineTotalRequest(
										mCrowdHmDTO.campaignId,
										mCrowdHmDTO.adgroupId,
										mCrowdHmDTO.crowHmId,
										getDateFormat(startTime),
										getDateFormat(endTime),
										effect,
										timeType)
										.subscribe(new Subscriber<GetTargetOfflineTotalResponseData>() {
											@Override
											public void onStart() {
												if (isNeedShowLoading) {
													ActivityUtils2.getDialog(getContext()).showPageLoading();
												}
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
											public void onNext(GetTargetOfflineTotalResponseData getTargetOfflineTotalResponseData) {
												loadOfflineForm(getTargetOfflineTotalResponseData);
											}

											/**
											 * 加载效果数据
											 */
											protected void loadOfflineForm(GetTargetOfflineTotalResponseData data) {
												// With no condition map, or an empty timeType or
												// effect list, the method returns before touching
												// the form. The previously shown form and selections
												// then stay in place.
												if(data.conditionMap==null || CollectionUtils.isEmpty(data.conditionMap.timeType) || CollectionUtils.isEmpty(data.conditionMap.effect)){
													return;
												}
												// The time list is checked against the server's
												// allowed timeType values first, then the effect
												// options and field list are stored. Only after that
												// is the form rendered.
												checkTimeList(data.conditionMap.timeType);
												effectList = data.conditionMap.effect;
												mFieldList = data.fieldList;
												loadDataForm(data.fieldList, true);
												onCompleted();

											}
										});
							}

							@Override
							public void reqApiRpt(String reportDim, boolean isNeedShowLoading) {
								// The daily report uses the same effect and timeType as the
								// offline totals, so the chart and form describe the same
								// selection.
								ZzRxRequests.GetTargetRptDailyDataRequest(
										reportDim,
										mCrowdHmDTO.campaignId,
										mCrowdHmDTO.adgroupId,
										mCrowdHmDTO.crowHmId,
										getDateFormat(startTime),
										getDateFormat(endTime),
										effect,
										timeType)
										.subscribe(new Subscriber<GetTargetRptDailyDataResponseData>() {
											@Override
											public void onStart() {
												if (isNeedShowLoading) {
													ActivityUtils2.getDialog(getContext()).showPageLoading();
												}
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
											public void onNext(GetTargetRptDailyDataResponseData getTargetRptDailyDataResponseData) {
												showDailyChart(getTargetRptDailyDataResponseData);
											}

											/**
											 * 加载历史展示趋势图
											 */
											protected void showDailyChart(GetTargetRptDailyDataResponseData data) {
												ActivityUtils2.getDialog(getContext()).dismiss();
												mBinding.reportChartContainer.removeAllViews();
												mBinding.reportChartContainer.addView(mCharBuilder.getView());
												// The daily trend is a single line: horizontal
												// labels paired with vertical values.
												mCharBuilder.setSingleLineData(data.dataOfHorizontal, data.dataOfVertical);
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
