/*
 * Shows effect reports for one crowd and adzone pair and lets the user open its price editor.
 * onCreate picks whichever DTO the page was opened with, decides whether editing is allowed, and
 * then calls init. init copies the IDs and titles and calls loadEffect, which builds a two-tab
 * pager. Each tab's content sends these shared IDs through ZzRxRequests and draws the results into
 * the binding's chart container. Later price changes arrive as AdzoneDTOPriceEvent on RxEventBus
 * and update the header price only when their event type matches the page type.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.databinding.CrowdAdzoneEffectBinding;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormContent;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

import rx.Subscriber;

/**
 * Effect page for one crowd and adzone pair. It opens from either a CrowdXAdzoneEffectDTO or an
 * AdzoneCrowdHmDTO and shows two report tabs: real time (today against yesterday by hour) and
 * history (daily, filtered by effect and time type).
 */
public class ZzCrowdXAdzoneEffectActivity extends ZzBaseActivity {
    /**
     * Holds every view this page touches; it is set in onCreate before any DTO is read, so the
     * error state can still be shown when no DTO arrives.
     */
    CrowdAdzoneEffectBinding mBinding;
    /**
     * Page type used when the page opens from a CrowdXAdzoneEffectDTO; it is also compared with
     * AdzoneDTOPriceEvent.mEventType to filter price events.
     */
    private final int CROWD_X_ADZONE = 3;
    /**
     * Page type used when the page opens from an AdzoneCrowdHmDTO; the titles and header price
     * then lead with the adzone.
     */
    private final int ADZONE_X_CROWD = 4;
    int type = CROWD_X_ADZONE;
    /**
     * Stays null unless one of the two DTOs carries a non-empty key; any non-empty value disables
     * price editing.
     */
    String topAppKey;
    Long campId;
    Long adgroupId;
    Long adzoneId;
    Long crowdId;
    Integer crowdType;
    String campName;
    String adgroupName;
    CrowdHmDTO mCrowdHmDTO;
    AdzoneHmDTO mAdzoneHmDTO;
    CrowdXAdzoneEffectDTO crowdXAdzone;
    AdzoneCrowdHmDTO adzoneXCrowd;

    /**
     * If both DTOs are present, the CrowdXAdzoneEffectDTO wins because it is checked first. If
     * neither is present, only the error view is shown: init, the event subscription and the
     * report pager are all skipped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_crowd_adzone_effect);
        crowdXAdzone = parserDTO(CrowdXAdzoneEffectDTO.class.getName());
        adzoneXCrowd = parserDTO(AdzoneCrowdHmDTO.class.getName());
        if (crowdXAdzone != null) {
            type = CROWD_X_ADZONE;
            mCrowdHmDTO = crowdXAdzone.mCrowdHmDTO;
            mAdzoneHmDTO = crowdXAdzone.mAdzoneHmDTO;

            // For the crowd-first type the campaign and adgroup names come from the crowd DTO; the
            // adzone-first branch takes them from the adzone DTO.
            campName = mCrowdHmDTO.campaignName;
            adgroupName = mCrowdHmDTO.adgroupName;
        } else if (adzoneXCrowd != null) {
            type = ADZONE_X_CROWD;
            mCrowdHmDTO = adzoneXCrowd.mCrowdHmDTO;
            mAdzoneHmDTO = adzoneXCrowd.mAdzoneHmDTO;

            campName = mAdzoneHmDTO.campaignName;
            adgroupName = mAdzoneHmDTO.adgroupName;
        } else {
            mBinding.kpContainer.getWrapper().showError(false);
            return;
        }
        if (mCrowdHmDTO != null && !TextUtils.isEmpty(mCrowdHmDTO.topAppKey)) {
            topAppKey = mCrowdHmDTO.topAppKey;
        }
        // Runs after the crowd check, so a non-empty adzone key replaces the crowd key.
        if (mAdzoneHmDTO != null && !TextUtils.isEmpty(mAdzoneHmDTO.topAppKey)) {
            topAppKey = mAdzoneHmDTO.topAppKey;
        }
        // Editing is allowed unless either DTO has supportEditPrice equal to -1; a null value
        // counts as editable. For example, crowd null with adzone 0 is editable, while crowd -1
        // with adzone null is not.
        boolean supPortEdit = (mAdzoneHmDTO.supportEditPrice==null || mAdzoneHmDTO.supportEditPrice != -1) && (mCrowdHmDTO.supportEditPrice==null || mCrowdHmDTO.supportEditPrice!=-1);
        // The button must be disabled here, before init, because init attaches the edit click
        // listener only when editPriceBtn is still enabled.
        if (!TextUtils.isEmpty(topAppKey) || !supPortEdit) {
            mBinding.editPriceBtn.setImageResource(ZzResources.DrawableIds.edit_gray);
            mBinding.editPriceBtn.setEnabled(false);
        }
        // mTimeSelData is cleared only after init, and therefore after loadEffect has built the
        // pager.
        initBus(); init(); mTimeSelData = null;
    }

    private void initBus() {
        // Passes the RxActivity taken from this context along with the event class, and routes
        // each event to onPriceEvent.
        RxEventBus.getDefault().onEvent(AdzoneDTOPriceEvent.class,
                ActivityUtils2.getRxActivity(getContext())).subscribe(this::onPriceEvent);
    }

    void onPriceEvent(AdzoneDTOPriceEvent adzoneDTOPriceEvent) {
        // A page of type 3 ignores an event whose mEventType is 4, and a page of type 4 ignores
        // one whose mEventType is 3.
        if (type == adzoneDTOPriceEvent.mEventType) {
            mBinding.detailTopPrice.setText(adzoneDTOPriceEvent.matrixPrice);
        }
    }

    private void init() {
        // The campaign, adgroup, crowd and crowd type come from the crowd DTO, and only the adzone
        // ID comes from the adzone DTO, whichever way the page was opened.
        campId = mCrowdHmDTO.campaignId;
        adgroupId = mCrowdHmDTO.adgroupId;
        crowdId = mCrowdHmDTO.crowHmId;
        adzoneId = mAdzoneHmDTO.adzoneHmId;
        crowdType = mCrowdHmDTO.crowdHmType;

        mBinding.toolbar.setIDs(campId, adgroupId, adzoneId, crowdId, crowdType);
        // The title lines lead with the entity the page was opened from. The header price shows
        // the other side's matrixPrice: the adzone's for type 3 and the crowd's for type 4.
        if(type == CROWD_X_ADZONE){
            mBinding.title0.setText(mCrowdHmDTO.crowdName);
            mBinding.title1.setText("& 资源位：" + mAdzoneHmDTO.adzoneName);
            mBinding.detailTopPrice.setText(mAdzoneHmDTO.matrixPrice);
        }else {
            mBinding.title0.setText(mAdzoneHmDTO.adzoneName);
            mBinding.title1.setText("& 定向：" + mCrowdHmDTO.crowdName);
            mBinding.detailTopPrice.setText(mCrowdHmDTO.matrixPrice);
        }
        mBinding.title2.setText("单元：" + adgroupName);
        mBinding.title3.setText("计划：" + campName);
        mBinding.kpContainer.getWrapper().setDragEnable(false);
        // When editing was disabled in onCreate, no listener is set, so tapping editBtn does
        // nothing.
        if (mBinding.editPriceBtn.isEnabled()) {
            mBinding.editBtn.setOnClickListener(CrowdXAdzoneEffectClickListener.bind(this));
        }
        loadEffect();
    }

    /**
     * Passes on the same DTO the page was opened with, so the edit page sees the same pairing and
     * type.
     */
    void onEditClick(View v) {
        if(type == CROWD_X_ADZONE){
            launchDTO(ZzCrowdAdzoneEditActivity.class, crowdXAdzone);
        }else {
            launchDTO(ZzCrowdAdzoneEditActivity.class, adzoneXCrowd);
        }
    }

    /**
     * The first tab shows real-time totals with an hourly chart comparing today against yesterday.
     * The second shows history totals with a daily chart, filtered by effect and time type. Every
     * request sends the campaign, adgroup, adzone and crowd IDs set in init, together with the
     * current start and end times.
     */
    private void loadEffect() {
        final ZzReportFormPage mPage = new ZzReportFormPage(getContext());
        mPage.changeView(true, true);

        final ZzEffectPageAdapter mAdapter = new ZzEffectPageAdapter() {
            @Override
            public View getView1(ViewGroup mParent) {
                return new ZzReportFormContent(getContext()) {
                    @Override
                    public void reqApiForm(final boolean forceReloadHeader, final boolean showDialog) {
                        // Real-time totals; this request sends no effect or time-type filter.
                        ZzRxRequests.GetTargetAdzoneRealTimeTotalRequest(campId, adgroupId, adzoneId, crowdId,
                                getDateFormat(startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every failure path dismisses the loading dialog and shows a
                                // short toast saying the data failed to load.
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Object o) {
                                // The subscriber is raw, so each result arrives as Object and is
                                // cast to the response type this request returns.
                                onRealTimeTotalResult((GetTargetAdzoneRealTimeTotalResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                // The loading dialog appears only when the caller asks for it, so
                                // a silent reload can refresh the data without covering the page.
                                if(showDialog)
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            // Stores the rows as the field list and loads them into the form. This
                            // path does not dismiss the dialog itself.
                            public void onRealTimeTotalResult(GetTargetAdzoneRealTimeTotalResponseData data) {
                                mFieldList = data.result;
                                loadDataForm(data.result, true);
                                onCompleted();
                            }
                        });
                    }

                    @Override
                    public void reqApiRpt(String _timeType, final boolean showDialog) {
                        // Hourly chart data for the given time type.
                        ZzRxRequests.GetTargetAdzoneRptHourlyDataRequest(_timeType, campId, adgroupId, adzoneId, crowdId,
                                getDateFormat(startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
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
                                onHourlyRptResult((GetTargetAdzoneRptHourlyDataResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showDialog)
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            public void onHourlyRptResult(GetTargetAdzoneRptHourlyDataResponseData data) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                // The shared container is emptied before the chart view is added.
                                // Android throws if a view that already has a parent is added
                                // again, so without this a second load would fail.
                                mBinding.reportChartContainer.removeAllViews();
                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                // Draws the two series over each other, today against yesterday.
                                mCharBuilder.setTodayVersusData(data.todayDataOfVertical, data.yesterdayDataOfVertical);
                                onCompleted();
                            }
                        });
                    }

                }.init(ZzReportFormContent.Report_Page_Single);
            }

            @Override
            public View getView2(ViewGroup mParent) {
                return new ZzReportFormContent(getContext()) {
                    @Override
                    public void reqApiForm(final boolean forceReloadHeader, final boolean showDialog) {
                        // History totals; the current effect and timeType filters are sent along
                        // with the dates.
                        ZzRxRequests.GetTargetAdzoneOfflineTotalRequest(campId, adgroupId, adzoneId, crowdId,
                                getDateFormat(startTime), getDateFormat(endTime), effect, timeType).subscribe(new Subscriber() {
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
                                onOfflineTotalResult((GetTargetAdzoneOfflineTotalResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showDialog)
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            public void onOfflineTotalResult(GetTargetAdzoneOfflineTotalResponseData data) {
                                // If the condition map is missing or has no time types or no
                                // effects, the result is dropped. The form and filters then stay
                                // as they were, and the loading dialog is not dismissed here.
                                if (data.conditionMap == null
                                        || CollectionUtils.isEmpty(data.conditionMap.timeType)
                                        || CollectionUtils.isEmpty(data.conditionMap.effect)) {
                                    return;
                                }
                                // The time-type and effect option lists from the server are
                                // applied before the rows are loaded, so the form's filters match
                                // the returned data.
                                checkTimeList(data.conditionMap.timeType);
                                effectList = data.conditionMap.effect;
                                mFieldList = data.fieldList;
                                loadDataForm(data.fieldList, true);
                                onCompleted();
                            }
                        });
                    }

                    @Override
                    public void reqApiRpt(String _timeType, final boolean showDialog) {
                        // Daily chart data, filtered like the history totals.
                        ZzRxRequests.GetTargetAdzoneRptDailyDataRequest(_timeType, campId, adgroupId, adzoneId, crowdId,
                                getDateFormat(startTime), getDateFormat(endTime), effect, timeType).subscribe(new Subscriber() {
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
                                onDailyRptResult((GetTargetAdzoneRptDailyDataResponseData) o);
                            }

                            @Override
                            public void onStart() {
                                if (showDialog)
                                    ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            public void onDailyRptResult(GetTargetAdzoneRptDailyDataResponseData data) {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                mBinding.reportChartContainer.removeAllViews();
                                mBinding.reportChartContainer.addView(mCharBuilder.getView());
                                // Draws one series, with the horizontal axis values followed by
                                // the vertical ones.
                                mCharBuilder.setSingleLineData(data.dataOfHorizontal, data.dataOfVertical);
                                onCompleted();
                            }
                        });
                    }

                }.initParam(3).init(ZzReportFormContent.Report_Page_His);
            }
        };
        // The pager is given its adapter before it is added to the container.
        mPage.setPagerAdatper(mAdapter);
        mBinding.container.addView(mPage);
    }
}
