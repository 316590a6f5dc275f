/*
 * Shows an ad group's detail page inside the editor and lets the user edit prices, follow or
 * unfollow the group, or delete it. Construction reads the ad group and campaign ids from the
 * hosting intent and starts reqApi, which fetches both records in parallel and, once both arrive,
 * hands them to loadData. loadData stores the campaign, rebuilds the list view through
 * buildDetailList and the overridden setContentView, fills four cards and schedules a one-time
 * guide overlay. Later refreshes come from the error view's reload button and from EditorAdgEvent
 * bus events, and each refresh rebuilds the whole list from fresh data.
 */
package com.taobao.kepler.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import app.prefs.AppPreferences;
import com.taobao.kepler.editor.guide.EditorGuideStep;
import com.taobao.kepler.editor.activity.EditorOpActivity;
import com.taobao.kepler.editor.mtop.dto.EditorMtopDataResponseV2;
import com.taobao.kepler.editor.mtop.dto.EditorMtopDataV2;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailList;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.activity.MgrCampaignActivity;
import com.taobao.kepler.ui.adapter.MgrDetailAdapter;
import com.taobao.kepler.ui.model.CardItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.video.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

public class AdgEditorPage extends EditorDetailPage {
    private MgrDetailList mDetailWrapper;

    private GetAdgroupByIdResponseData mAdgData;
    private GetCampaignByIdResponseData mCampData;
    private List<CardItem> mDetailBlocks;

    /**
     * Both ids default to -1 when the intent lacks the extra, and reqApi treats -1 as "cannot
     * load" and shows the error view instead of sending a request.
     */
    private long mAdgroudId = -1;
    private long mCampaignId = -1;
    /**
     * Set from adgData.isConcern in loadData; it only seeds the switch state of the follow card.
     */
    private boolean mIsConcern;
    private TextView mCampaignName;
    /**
     * Kept as a field so the button component's click listener, created before the guide exists,
     * can dismiss it later.
     */
    private Guide guide;

    public AdgEditorPage(Context context) {
        this(context, null);
    }

    public AdgEditorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdgEditorPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        Intent intent = ContextHelper.getIntent(getContext());
        // Both extras must be present for the page to load; a missing one leaves -1 and reqApi
        // shows the error state.
        mAdgroudId = intent.getLongExtra("adgroupId", -1);
        mCampaignId = intent.getLongExtra("campaignId", -1);
        toolbar.initToolbar("单元编辑");
        // The first load shows the loading indicator; the reload button and bus events below pass
        // false and refresh without it.
        reqApi(true, mAdgroudId, mCampaignId);
        kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqApi(false, mAdgroudId, mCampaignId);
            }
        });
        initBus();
    }

    public void initBus() {
        // The subscription is created with the page's Rx activity, so delivery is tied to that
        // activity rather than to this view.
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorAdgEvent.class, ContextHelper.getRxActivity(getContext())).subscribe(new Action1<RxBusEventSets.EditorAdgEvent>() {
            @Override
            public void call(RxBusEventSets.EditorAdgEvent event) {
                handleEvent(event);
            }

            public void handleEvent(RxBusEventSets.EditorAdgEvent event) {
                // The event's ad group is stored first, but reqApi's merged request overwrites
                // mAdgData with the server copy before loadData runs, so the page always shows
                // fetched data.
                mAdgData = event.mTarget;
                reqApi(false, mAdgroudId, mCampaignId);
            }
        });
    }

    /**
     * Requires both records to be non-null; reqApi only calls this from onCompleted, after both
     * requests have delivered.
     */
    private void loadData(GetAdgroupByIdResponseData adgData, GetCampaignByIdResponseData campData) {
        // mCampData must be assigned before buildDetailList, because that calls setContentView,
        // which reads mCampData.campaignName.
        mCampData = campData;
        buildDetailList();
        mDetailBlocks = new ArrayList<>(8);
        // The price line is empty when itemPrice is empty; otherwise it is prefixed, so "12.5"
        // becomes "¥ 12.5".
        mDetailBlocks.add(new CardItem(14, adgData.adgroupName, TextUtils.isEmpty(adgData.itemPrice)?"":"¥ " + adgData.itemPrice, adgData.imgUrl, campData.campaignName));
        mDetailBlocks.add(new CardItem(6, "默认出价", 0, adgData.defaultPrice + " 元",
                MgrDetailCell.Status.NONE, true));
        mDetailBlocks.add(new CardItem(7, "移动出价比例", 0, dash(adgData.mobilePriceRate) + "%",
                MgrDetailCell.Status.NONE, true));

        // Only the exact value 1 counts as followed; 0 or any other value leaves the switch off.
        mIsConcern = adgData.isConcern == 1;
        CardItem item = new CardItem(15, "关注该单元", 0, "",
                MgrDetailCell.Status.NONE, false);
        item.isSwitch = true;
        item.switchStatus = mIsConcern;
        mDetailBlocks.add(item);
        mDetailWrapper.setDataAdapter(new MgrDetailAdapter(mDetailBlocks, 1));
        // The delay lets the freshly set adapter lay out its rows; showGuide returns early if the
        // list has no children yet.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide();
            }
        }, 500);
    }

    /**
     * Shows the follow-switch guide at most once per install: it exits if the activity is
     * finishing, if the preference flag is already set, or if no row or switch view exists yet.
     */
    public void showGuide(){
        if(getContext() instanceof Activity && ((Activity)getContext()).isFinishing())
            return ;
        if(AppPreferences.isEditorAdgGuide())
            return;
        if(mDetailWrapper.list == null || mDetailWrapper.list.getChildCount() <= 0){
            return;
        }
        // Takes the switch in the last attached child, which matches the follow card when all four
        // rows are laid out.
        View view = mDetailWrapper.list.getChildAt(mDetailWrapper.list.getChildCount() - 1).findViewById(R.id.btn_switch);
        if(view == null)
            return;
        GuideBuilder builder = new GuideBuilder();
        // Auto-dismiss and outside touches are off, so the guide can only be closed through the
        // button component added below.
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetPaddingTop(0)
                .setHighTargetPaddingBottom(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.addComponent(new EditorGuideStep());

        builder.setHighTargetCorner(DensityUtils.dp2px(4.0f));
        GuideButtonComponent buttonComponent = new GuideButtonComponent(getContext(), 2);
        buttonComponent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(buttonComponent);

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(ContextHelper.getActivity(getContext()));
        // The flag is written right after showing, so later loads and reloads skip the guide even
        // if the user never presses its button.
        AppPreferences.setEditorAdgGuide(true);

    }

    @Override
    protected void setContentView(View view) {
        LayoutInflater.from(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.editor_detail_adg, this, false);
        mCampaignName = (TextView) v.findViewById(R.id.campaign_name);
        mCampaignName.setText(mCampData.campaignName);
        FrameLayout fl = (FrameLayout) v.findViewById(R.id.edit_adg_content);
        fl.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View delView = v.findViewById(R.id.adg_detail_del_btn);
        // A single subscriber per built view serves the delete request: onStart shows progress,
        // onError only hides it, and onNext hides it and opens the campaign page.
        final Subscriber subscriber = new Subscriber() {
            @Override
            public void onStart() {
                ContextHelper.getDialogHelper(getContext()).showProgress("请稍后");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ContextHelper.getDialogHelper(getContext()).dismiss();
            }

            @Override
            public void onNext(Object o) {
                navigateToCampaign();
            }

            public void navigateToCampaign() {
                ContextHelper.getDialogHelper(getContext()).dismiss();
                SysUtils.launchActivity(ContextHelper.getActivity(getContext()),
                        MgrCampaignActivity.makeInvokeIntent(getContext(), mCampaignId, true));
            }
        };
        RxView.clicks(delView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDeleteDialog();
            }

            public void showDeleteDialog() {
                // The confirm dialog closes on any button press; only the right-hand button sends
                // the delete request and the tracking event.
                final CustomDialog dialog = VideoDialogs.build(getContext(), 5);
                dialog.mMessage.setText("确定删除该单元？");
                dialog.mLeftBtn.setText("取消");
                dialog.mRightBtn.setText("确定");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.equals(dialog.mRightBtn)) {
                            KeplerUtWidget.utWidget(getContext(), "Edit_Delete");
                            // Deletes this one ad group under its campaign; the result flows into
                            // the shared subscriber above.
                            RxRequest.deleteAdgroupBatch(mCampaignId, mAdgroudId).subscribe(subscriber);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        super.setContentView(v);
    }

    /**
     * Each call replaces mDetailWrapper with a freshly inflated list and a new listener, so every
     * reload discards the previous view and its callbacks.
     */
    private void buildDetailList() {
        mDetailWrapper = MgrDetailList.create(LayoutInflater.from(getContext()));
        setContentView(mDetailWrapper.getView());
        mDetailWrapper.setDataInteractiveListener(new MgrDetailList.DataInteractiveListener() {
            @Override
            public void onItemClick(int position) {
                final CardItem item = mDetailWrapper.getBlockAtPosition(position);
                // The block ids match those given to the cards in loadData: 14 opens the item page
                // in a web view, while 6 and 7 open the price editors.
                switch(item.blockId) {
                    case 14:
                        KeplerUtWidget.utWidget(getContext(), "Item");
                        H5Activity.launchActivity(getContext(), mAdgData.linkUrl, "宝贝详情页");
                        break;
                    case 6:
                        KeplerUtWidget.utWidget(getContext(), "Edit_DefaultPrice");
                        // The ad group is passed as JSON plus its class name together with the
                        // block id and card title, so EditorOpActivity receives the data along
                        // with which field to edit.
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mAdgData), mAdgData.getClass().getName(), 6, item.name);
                        break;
                    case 7:
                        KeplerUtWidget.utWidget(getContext(), "Edit_MobilePriceRatio");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mAdgData), mAdgData.getClass().getName(), 7, item.name);
                        break;
                    case 2:
                        KeplerUtWidget.utWidget(getContext(), "Editor_Status");
                        EditorOpActivity.launchActivity(getContext(), JSON.toJSONString(mAdgData), mAdgData.getClass().getName(), 2, item.name);
                        break;
                }
            }

            @Override
            public void onCheckClickStatusChanged(final int position, final boolean isChecked) {
                if (isChecked == true) {
                    KeplerUtWidget.utWidget(getContext(), "Edit_Concern");
                } else {
                    KeplerUtWidget.utWidget(getContext(), "Edit_CancelConcern");
                }
                ContextHelper.getDialogHelper(getContext()).showProgress("请稍后");
                // The request takes a list of ad group ids as strings; this page always sends a
                // one-element list with its own id.
                RxRequest.ConcernAdgroupRequest(isChecked, (ArrayList<String>) CollectionUtils.asList("" + mAdgData.adgroupId))
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                ContextHelper.getDialogHelper(getContext()).dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ContextHelper.getDialogHelper(getContext()).dismiss();
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                // put the switch back to the last confirmed state
                                mDetailBlocks.get(position).switchStatus = ValueParser.toBool(mAdgData.isConcern);
                                mDetailWrapper.setDataAdapter(new MgrDetailAdapter(mDetailBlocks, 1));
                            }

                            @Override
                            public void onNext(Object object) {
                                handleConcernResponse((MtopResponse)object);
                            }

                            public void handleConcernResponse(MtopResponse response) {
                                ContextHelper.getDialogHelper(getContext()).dismiss();
                                EditorMtopDataResponseV2 result = (EditorMtopDataResponseV2) MtopConvert.jsonToOutputDO(
                                        response.getBytedata(), EditorMtopDataResponseV2.class);
                                EditorMtopDataV2 data = result.getData();
                                // A transport success can still carry a business failure; that is
                                // routed to onError with the server's tip as the message, which
                                // also reverts the switch.
                                if(!ValueParser.toBool(data.success)) {
                                    onError(new Throwable(data.tip));
                                } else {
                                    // On success the stored state flips: a true value becomes 0
                                    // and a false value becomes 1, so a later failure reverts to
                                    // the new state, not the old one.
                                    mAdgData.isConcern = ValueParser.toBool(mAdgData.isConcern) ? 0 : 1;
                                    if(ValueParser.toBool(mAdgData.isConcern)) {
                                        Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "已取消关注", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * adgroupId and campaignId are passed in, but the callbacks write into the shared mAdgData and
     * mCampData fields that loadData then reads.
     */
    private void reqApi(final boolean showLoading, long adgroupId, long campaignId) {
        if(adgroupId == -1 || campaignId == -1) {
            kpContainer.getWrapper().showError(false);
            return;
        }
        // both responses arrive through one stream; the page is built once it completes
        Observable.merge(RxRequest.GetAdgroupByIdRequest(adgroupId),
                RxRequest.GetCampaignByIdRequest(campaignId)).subscribe(new Subscriber<IMTOPDataObject>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    kpContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {
                KLog.d("");
                kpContainer.getWrapper().finishLoad();
                // onCompleted fires only after both merged requests have completed, so both fields
                // hold fetched values at this point.
                loadData(mAdgData, mCampData);
            }

            @Override
            public void onError(Throwable e) {
                KLog.d("");
                // An error in either request ends the merged stream here, so loadData does not run
                // and the page keeps its previous content behind the error view.
                kpContainer.getWrapper().showError(false);

            }

            @Override
            public void onNext(IMTOPDataObject dataObject) {
                handleResult(dataObject);
            }

            public void handleResult(IMTOPDataObject object) {
                // Any other response type is ignored, which leaves the matching field at its
                // previous value.
                if(object instanceof GetAdgroupByIdResponseData) {
                    mAdgData = (GetAdgroupByIdResponseData) object;
                } else if(object instanceof GetCampaignByIdResponseData) {
                    mCampData = (GetCampaignByIdResponseData) object;
                }
            }
        });
    }
}
