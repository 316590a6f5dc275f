/*
 * Shows a campaign's editable settings as a list of cells and sends taps on those cells to edit
 * screens. On construction it reads the campaign id from the host intent, sets the toolbar title
 * and fetches the campaign. The response flows through reqApi to loadData, which builds the list
 * wrapper once and then fills it with a fresh adapter. The same fetch runs again, without the
 * loading indicator, when the container's reload button is pressed or when an EditorCampEvent
 * arrives on the bus. mData holds the latest response, which the click handler serializes for the
 * edit screens.
 */
package com.taobao.kepler.editor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.editor.activity.EditorOpActivity;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailList;
import com.taobao.kepler.ui.activity.H5EditActivity;
import com.taobao.kepler.ui.adapter.MgrDetailAdapter;
import com.taobao.kepler.ui.model.CardItem;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.utils.ShareWebUtils;
import com.taobao.kepler.video.util.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class CampEditorPage extends EditorDetailPage {

    /**
     * A value of -1 means no id was passed; reqApi returns early for it, so nothing loads.
     */
    private long mCampginId = -1L;

    /**
     * Rebuilt from scratch on every load; the click handler reads items back through the wrapper
     * by position.
     */
    private List<CardItem> mDetailBlocks;
    private MgrDetailList mDetailWrapper;
    /**
     * Latest campaign response; null until the first successful load, and cells only exist after
     * that load.
     */
    GetCampaignByIdResponseData mData;

    public CampEditorPage(Context context) {
        this(context, null);
    }

    public CampEditorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampEditorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //触发请求
        mCampginId = ContextHelper.getIntent(getContext()).getLongExtra("campaignId", -1);
        toolbar.initToolbar("计划编辑");
        // Only the first fetch shows the loading indicator; reloads below pass false.
        reqApi(true, mCampginId);
        kpContainer.getWrapper().setOnReloadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reqApi(false, mCampginId);
            }
        });
        initBus();
    }


    /**
     * Subscribes to EditorCampEvent, scoped to the host activity, and refetches the campaign on
     * each event without the loading indicator; the event object itself is ignored.
     */
    public void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorCampEvent.class, ContextHelper.getRxActivity(getContext()))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        reloadCampaign();
                    }

                    public void reloadCampaign() {
                        reqApi(false, mCampginId);
                    }
                });
    }

    private void loadData(GetCampaignByIdResponseData campData) {

        mData = campData;
        // Must run before the adapter is set at the end, since mDetailWrapper stays null until the
        // first load creates it.
        buildDetailList(campData);
        // Cells carry block ids 1, 3, 4 and 5, which the click handler switches on. Budget shows
        // the amount with a currency suffix only when isSetBudget is 1, otherwise the unlimited
        // label. Platform joins two labels: computerDescr 1 and mobileDescr 1 give both labels
        // separated by a space, mobileDescr 1 alone gives the mobile label with a leading space,
        // and both 0 give "-".
        mDetailBlocks = new ArrayList<>(8);
        //cell 1
        mDetailBlocks.add(new CardItem(1, "计划名称",
                0, campData.campaignName, MgrDetailCell.Status.NONE, true));
        //cell 3
        mDetailBlocks.add(new CardItem(3, "日限额",
                0, campData.isSetBudget == 1 ? (campData.budget + " 元") : "不限",
                MgrDetailCell.Status.NONE, true));
        //cell 4
        mDetailBlocks.add(new CardItem(4, "投放平台", 0,
                (campData.computerDescr == 0 && campData.mobileDescr == 0) ? "-" :
                        ((((campData.computerDescr == 1) ? "计算机" : "") + ((campData.mobileDescr == 1) ? " 移动设备" : ""))), MgrDetailCell.Status.NONE, true));
        //cell 5
        mDetailBlocks.add(new CardItem(5, "分时折扣", 0,
                dash(campData.currentDiscountText), MgrDetailCell.Status.NONE, true));

        // Each load replaces the previous adapter, so reloads show fresh values without adding the
        // view again.
        mDetailWrapper.setDataAdapter(new MgrDetailAdapter(mDetailBlocks));
    }

    private void buildDetailList(GetCampaignByIdResponseData responseData) {
        // This guard keeps a single wrapper and a single click listener; reloads reach this point
        // with the wrapper already attached.
        if (mDetailWrapper != null) return;

        mDetailWrapper = MgrDetailList.create(LayoutInflater.from(getContext()));
        // The values -1, -1 are MATCH_PARENT for both width and height.
        content.addView(mDetailWrapper.getView(), -1, -1);
        mDetailWrapper.setDataInteractiveListener(new MgrDetailList.DataInteractiveListener() {
            @Override
            public void onItemClick(int position) {
                // Block ids come from the CardItems built in loadData.
                CardItem cardItem = mDetailWrapper.getBlockAtPosition(position);
                Intent editIntent = new Intent();
                editIntent.setClass(ContextHelper.getActivity(getContext()), H5EditActivity.class);
                Bundle bundle = new Bundle();
                // Ids 1 to 4 open EditorOpActivity with the campaign as JSON, its class name and
                // the id as the operation type. Id 5 opens H5EditActivity on the time-discount
                // page for this campaign id. Any other id does nothing, and editIntent and bundle
                // are used only by case 5.
                switch (cardItem.blockId) {
                    case 1:
                        KeplerUtWidget.utWidget(getContext(), "Edit_Name");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mData), mData.getClass().getName(), 1, cardItem.name);
                        break;
                    case 2:
                        KeplerUtWidget.utWidget(getContext(), "Editor_Status");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mData), mData.getClass().getName(), 2, cardItem.name);
                        break;
                    case 3:
                        KeplerUtWidget.utWidget(getContext(), "Edit_Budget");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mData), mData.getClass().getName(), 3, cardItem.name);
                        break;
                    case 4:
                        KeplerUtWidget.utWidget(getContext(), "Edit_Platform");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mData), mData.getClass().getName(), 4, cardItem.name);
                        break;
                    case 5:
                        KeplerUtWidget.utWidget(getContext(), "Edit_Discount");
                        bundle.putString("page_url", ShareWebUtils.getCampEditTimeDiscountUrl(getContext(), String.valueOf(mData.campaignId)));
                        bundle.putString("page_name", "Page_Campain_EditDiscount");
                        editIntent.putExtras(bundle);
                        ContextHelper.getActivity(getContext()).startActivity(editIntent);
                        break;
                }

            }

            @Override
            public void onCheckClickStatusChanged(int position, boolean check) {

            }
        });

    }

    private void reqApi(final boolean showLoading, long campaignId) {
        // -1 is the missing-id value set in init.
        if (campaignId == -1L) return;
        // The subscription is bound to the host activity's lifecycle through bindToLifecycle, so
        // it is unsubscribed according to that lifecycle.
        RxRequest.GetCampaignByIdRequest(campaignId)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        KLog.d("doOnUnsubscribe");
                    }
                })
                .compose(ContextHelper.<GetCampaignByIdResponseData>getRxActivity(getContext()).<GetCampaignByIdResponseData>bindToLifecycle())
                .subscribe(new Subscriber<GetCampaignByIdResponseData>() {
                    @Override
                    public void onStart() {
                        // Reloads skip the loading indicator so the existing content stays
                        // visible.
                        if (showLoading)
                            kpContainer.getWrapper().startLoading();
                    }

                    @Override
                    public void onCompleted() {
                        kpContainer.getWrapper().finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Shows the container's error state, whose reload listener calls reqApi
                        // again.
                        kpContainer.getWrapper().showError(false);
                    }

                    @Override
                    public void onNext(GetCampaignByIdResponseData response) {

                        applyCampaign(response);
                    }

                    public void applyCampaign(GetCampaignByIdResponseData responseData) {
                        // Ends the loading state before filling the list.
                        kpContainer.getWrapper().finishLoad();
                        loadData(responseData);
                    }
                });

    }


}
