/*
 * Shows one ad group as a header with its details, a status switch and edit and effect buttons,
 * above a list that switches between crowd, adzone and creative data. onCreate reads the ad group
 * and campaign ids from the DTO it was opened with. It then builds the header tabs and a second
 * tab row that the list gets through setFixView, loads the crowd list and fetches the ad group by
 * id. The fetched response is cached in one field that the header binding, the edit and effect
 * launches, the status update and the event handlers all read or patch in place. The two tab rows
 * mirror each other's selection by position.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents.AdboardFilterChangedEvent;
import com.taobao.kepler.event.AppEvents.AdgroupIntelligentBidEvent;
import com.taobao.kepler.event.AppEvents.AdgroupNameChangedEvent;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.c.TimedEventCopy;
import com.taobao.kepler.zuanzhan.network.request.FindPagedAdzoneHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.FindPagedCrowdHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCreativeByConditionRequest;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupStatusResponseData;
import com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.HeadViewHolder;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.databinding.AdgroupHeaderBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzActivityAdgroupBinding;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.utils.BindingConvert;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.utils.ToastUtils;

import rx.Subscriber;

public class ZzAdgroupActivity extends ZzBaseActivity {
    /**
     * Tab positions; both tab rows add their tabs in this order, so a position from either row
     * maps to the same list type.
     */
    public static final int CROWD = 0;
    public static final int ADZONE = 1;
    public static final int CREATIVE = 2;

    private ZzActivityAdgroupBinding mBinding;
    /**
     * Copied from mDto in onCreate and sent with every list request, fetch and status update.
     */
    private Long mAdgroupId;
    private Long mCampaignId;
    /**
     * Status last sent by changeStatus, converted from the switch state; a successful update
     * writes it into the cached response.
     */
    private Integer mStatus;
    private TabLayout mFixTab;
    private AdgroupHeaderBinding mHeaderBinding;
    /**
     * Last ad group stored by fetchData; null until the first fetch succeeds, then patched by the
     * event handlers and by a successful status change before the header is rebound.
     */
    private ZzGetAdgroupByIdResponseData mZzGetAdgroupByIdResponseData;
    /**
     * DTO the activity was opened with; its campaignStatus, status and topAppKey shape every list
     * request and whether the switch is enabled.
     */
    private AdgroupDTO mDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ResourceIds.LayoutRes.zz_activity_adgroup);
        // Inflated without a parent because init adds its root to the list as a header view; it
        // must exist before init builds tabs on it.
        mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), ResourceIds.LayoutRes.zz_activity_adgroup_header, null, false);
        // Must be parsed before init, which reads its ids and statuses.
        mDto = (AdgroupDTO) parserDTO(AdgroupDTO.class.getName());
        mAdgroupId = mDto.adgroupId;
        mCampaignId = mDto.campaignId;
        init();
        // init's tab listener reads mFixTab only when a tab is selected later, by which time this
        // call has assigned it.
        initFixTabs();

        initBus();
    }

    private void initBus() {
        // Each subscription hands one event type to a handler; the first two go through listener
        // classes bound to this activity, the last two to method references.
        RxEventBus.getDefault().onEvent(
                AdgroupIntelligentBidEvent.class, getRxActivity())
                .subscribe(AdgroupIntelligentBidListener.bind(this));

        RxEventBus.getDefault().onEvent(
                AdgroupNameChangedEvent.class, getRxActivity())
                .subscribe(AdgroupRenameListener.bind(this));

        RxEventBus.getDefault().onEvent(
                AdboardFilterChangedEvent.class, getRxActivity())
                .subscribe(this::onAdboardFilterEvent);

        RxEventBus.getDefault().onEvent(
                TimedEventCopy.class, getActivity())
                .subscribe(this::onTimedEvent);
    }

    /**
     * This handler and the next two apply an event only when its hash check passes for this
     * activity's hashCode. Each patches one field of the cached response and rebinds the header,
     * so they rely on fetchData having stored a response.
     */
    void onIntelligentBidEvent(AdgroupIntelligentBidEvent event) {
        if (event.hash(hashCode())) {
            mZzGetAdgroupByIdResponseData.intelligentBid = event.newIntelligentBid;
            mHeaderBinding.setData(mZzGetAdgroupByIdResponseData);
        }
    }

    void onRenameAdgroupEvent(AdgroupNameChangedEvent event) {
        if (event.hash(hashCode())) {
            mZzGetAdgroupByIdResponseData.adgroupName = String.valueOf(event.newName);
            mHeaderBinding.setData(mZzGetAdgroupByIdResponseData);
        }
    }

    void onAdboardFilterEvent(AdboardFilterChangedEvent event) {
        if (event.hash(hashCode())) {
            mZzGetAdgroupByIdResponseData.adboardFilter = event.newAdboardFilter;
            mHeaderBinding.setData(mZzGetAdgroupByIdResponseData);
        }
    }

    void onTimedEvent(TimedEventCopy ev) {
        // Checks the hash against the hosting activity's hashCode instead, then forwards the event
        // to onEvent.
        if(ev.hash(getActivity().hashCode())) {
            onEvent(ev);
        }
    }

    private void init() {
        // 初始化面包屑
        mBinding.toolbar.setIDs(mCampaignId, mAdgroupId);

        // TABS 切换
        // 定向
        final TabLayout.Tab crowdTab = mHeaderBinding.reportTab.newTab();
        // Each tab shows a HeadViewHolder view; the holders are captured by the listener below so
        // it can recolor the titles.
        final HeadViewHolder crowdHolder = new HeadViewHolder(getActivity());
        crowdHolder.title.setText("定向");
        // Starts blue because adding the first tab to an empty TabLayout selects it before the
        // listener is attached, so no selection callback colors it.
        crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
        crowdTab.setCustomView(crowdHolder.getView());
        mHeaderBinding.reportTab.addTab(crowdTab);

        //资源位
        final TabLayout.Tab adzoneTab = mHeaderBinding.reportTab.newTab();
        final HeadViewHolder adzoneHolder = new HeadViewHolder(getActivity());
        adzoneHolder.title.setText("资源位");
        adzoneTab.setCustomView(adzoneHolder.getView());
        mHeaderBinding.reportTab.addTab(adzoneTab);

        //创意
        final TabLayout.Tab creativeTab = mHeaderBinding.reportTab.newTab();
        final HeadViewHolder creativeHolder = new HeadViewHolder(getActivity());
        creativeHolder.title.setText("创意");
        creativeTab.setCustomView(creativeHolder.getView());
        mHeaderBinding.reportTab.addTab(creativeTab);

        // Selecting a header tab colors its title blue and the others grey, reloads the list with
        // a request for that tab type and selects the same position in the fixed row. Selecting a
        // tab that is already selected only reaches the empty onTabReselected, so the two rows
        // stop mirroring after one round.
        mHeaderBinding.reportTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == CROWD) {
                    crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
                    adzoneHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    creativeHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    FindPagedCrowdHmByConditionRequest rq = new FindPagedCrowdHmByConditionRequest();
                    rq.campaignId = mCampaignId;
                    rq.adgroupId = mAdgroupId;
                    // DTO statuses are copied into the request only when they equal 9; otherwise
                    // those request fields keep their defaults. The same check repeats in each
                    // branch and in the initial load.
                    if (mDto.campaignStatus.longValue() == 9){
                        rq.campaignStatus = 9L;
                    }
                    if(mDto.status==9) {
                        rq.adgroupStatus = 9L;
                    }
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CROWD, JSON.toJSONString(rq));
                } else if (tab.getPosition() == ADZONE) {
                    adzoneHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
                    crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    creativeHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    FindPagedAdzoneHmByConditionRequest rq = new FindPagedAdzoneHmByConditionRequest();
                    rq.campaignId = mCampaignId;
                    rq.adgroupId = mAdgroupId;
                    if (mDto.campaignStatus.longValue() == 9){
                        rq.campaignStatus = 9L;
                    }
                    if(mDto.status==9) {
                        rq.adgroupStatus = 9L;
                    }
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.ADZONE, JSON.toJSONString(rq));
                } else if (tab.getPosition() == CREATIVE) {
                    creativeHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
                    crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    adzoneHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                    ZzFindPagedCreativeByConditionRequest rq = new ZzFindPagedCreativeByConditionRequest();
                    rq.campaignId = mCampaignId;
                    rq.adgroupId = mAdgroupId;
                    if (mDto.campaignStatus.longValue() == 9){
                        rq.campaignStatus = 9L;
                    }
                    if(mDto.status==9) {
                        rq.adgroupStatus = 9L;
                    }
                    // The creative list also gets a topAppKey parameter: a null or empty key gives
                    // "topAppKey=", a key of abc gives "topAppKey=abc".
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CREATIVE, JSON.toJSONString(rq), "topAppKey=" + (TextUtils.isEmpty(mDto.topAppKey)?"":mDto.topAppKey));
                }
                // Keeps the fixed tab row on the same position as the header row.
                mFixTab.getTabAt(tab.getPosition()).select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mHeaderBinding.detailTop.mgrEditBtn.setOnClickListener(this::onEditClick);
        mHeaderBinding.detailTop.mgrEffectBtn.setOnClickListener(this::onEffectClick);
        mHeaderBinding.detailTop.sbIos.setOnCheckedChangeListener(this::onStatusChecked);
        // The header is added as a list header, so it scrolls with the list.
        mBinding.bizList.addHeaderView(mHeaderBinding.getRoot());
        // 加载列表
        FindPagedCrowdHmByConditionRequest request = new FindPagedCrowdHmByConditionRequest();
        request.campaignId = mCampaignId;
        request.adgroupId = mAdgroupId;
        if (mDto.campaignStatus == 9){
            request.campaignStatus = 9L;
        }
        if(mDto.status==9) {
            request.adgroupStatus = 9L;
        }
        mBinding.bizList.setTimeSel(mTimeSelData);
        mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CROWD, JSON.toJSONString(request));
        // Every completed list refresh also refetches the ad group, so pulling to refresh updates
        // the header as well.
        mBinding.bizList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean isPullDown) {

            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer page) {

            }

            @Override
            public void onRefreshCompleted() {
                fetchData();
            }
        });
        fetchData();
    }

    /**
     * Passes the last fetched response. Nothing happens until fetchData has stored one.
     */
    void onEditClick(View v) {
        if (mZzGetAdgroupByIdResponseData != null) {
            launchDTO(ZzAdgroupEditActivity.class, mZzGetAdgroupByIdResponseData);
        }
    }

    /**
     * Same guard as onEditClick, opening the effect screen with the cached response.
     */
    void onEffectClick(View v) {
        if (mZzGetAdgroupByIdResponseData != null) {
            launchDTO(ZzAdgroupEffectActivity.class, mZzGetAdgroupByIdResponseData);
        }
    }

    /**
     * Programmatic switch updates go through setCheckedImmediatelyNoEvent, so this runs for user
     * toggles. It logs the toggle, then requests the new status.
     */
    void onStatusChecked(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            KeplerZzUtWidget.utWidget(this, "Edit_SwitchOn");
        } else {
            KeplerZzUtWidget.utWidget(this, "Edit_SwitchOff");
        }

        // Must be set before changeStatus, which sends this field and later writes it into the
        // cached response.
        mStatus = BindingConvert.booleanToInteger(isChecked);
        // 发起状态切换请求
        changeStatus();
    }

    private void initFixTabs() {
        // Builds a second row with the same three tabs in the same order, handed to the list
        // through setFixView.
        View headerGroup = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.zz_mgr_fix_tab_header, null);
        mFixTab = (TabLayout) headerGroup.findViewById(ResourceIds.IdRes.tab);
        final TabLayout.Tab crowdTab = mFixTab.newTab();
        final HeadViewHolder crowdHolder = new HeadViewHolder(getActivity());
        crowdHolder.title.setText("定向");
        crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
        // The holder is stored as the view's tag so the listener below can find the selected tab's
        // holder from its custom view.
        crowdHolder.getView().setTag(crowdHolder);
        crowdTab.setCustomView(crowdHolder.getView());
        mFixTab.addTab(crowdTab);

        final TabLayout.Tab adzoneTab = mFixTab.newTab();
        final HeadViewHolder adzoneHolder = new HeadViewHolder(getActivity());
        adzoneHolder.title.setText("资源位");
        adzoneHolder.getView().setTag(adzoneHolder);
        adzoneTab.setCustomView(adzoneHolder.getView());
        mFixTab.addTab(adzoneTab);

        final TabLayout.Tab creativeTab = mFixTab.newTab();
        final HeadViewHolder creativeHolder = new HeadViewHolder(getActivity());
        creativeHolder.title.setText("创意");
        creativeHolder.getView().setTag(creativeHolder);
        creativeTab.setCustomView(creativeHolder.getView());
        mFixTab.addTab(creativeTab);

        mFixTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the header tab at the same position lets its listener load the list.
                mHeaderBinding.reportTab.getTabAt(tab.getPosition()).select();
                // pageType is the position plus 3: crowd sends "3", adzone "4" and creative "5".
                KeplerZzUtWidget.utWidget(ZzAdgroupActivity.this, "Tab_Change", "pageType", (tab.getPosition() + 3) + "");
                // All titles turn grey first, then the selected one, found through the view tag,
                // turns blue.
                crowdHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                adzoneHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                creativeHolder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.color_4a));
                HeadViewHolder holder = (HeadViewHolder) tab.getCustomView().getTag();
                holder.title.setTextColor(ResourceUtils2.getColor(ResourceIds.ColorRes.zz_blue));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.bizList.setFixView(headerGroup);
    }

    /**
     * onError is empty, so a failed fetch leaves the cached response and the views as they were.
     */
    private void fetchData() {
        ZzRxRequests.ZzGetAdgroupByIdRequest(mAdgroupId, mCampaignId)
                .subscribe(new Subscriber<ZzGetAdgroupByIdResponseData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ZzGetAdgroupByIdResponseData data) {
                        handleData(data);
                    }

                    // Stores the response, binds it to both the activity and header layouts, then
                    // sets the switch from it.
                    public void handleData(ZzGetAdgroupByIdResponseData dto) {
                        mZzGetAdgroupByIdResponseData = dto;
                        mBinding.setData(mZzGetAdgroupByIdResponseData);
                        mHeaderBinding.setData(mZzGetAdgroupByIdResponseData);

                        initSwitchButton();
                        onCompleted();
                    }
                });
    }

    private void initSwitchButton() {
        // When campaign or ad group status is 9, or the DTO has a topAppKey, the switch is
        // disabled and the edit button hidden; that branch leaves the switch's checked state as it
        // was.
        if (mZzGetAdgroupByIdResponseData.campaignStatus == 9 || mZzGetAdgroupByIdResponseData.status == 9 || mDto.topAppKey != null){
            mHeaderBinding.detailTop.sbIos.setEnabled(false);
            mHeaderBinding.detailTop.mgrEditBtn.setVisibility(View.INVISIBLE);
        } else {
            // Sets the switch without firing onStatusChecked, so loading data does not send a
            // status update.
            mHeaderBinding.detailTop.sbIos.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mZzGetAdgroupByIdResponseData.status));
        }
    }

    private void changeStatus() {
        // A progress dialog is shown from onStart until completion or error.
        ZzRxRequests.ZzUpdateAdgroupStatusRequest(mCampaignId, mAdgroupId, mStatus)
                .subscribe(new Subscriber<ZzUpdateAdgroupStatusResponseData>() {
                    @Override
                    public void onStart() {
                        ActivityUtils2.getBaseActivity(getContext())
                                .getDialog()
                                .showSyncProgress("请稍后");
                    }

                    @Override
                    public void onCompleted() {
                        ActivityUtils2.getBaseActivity(getContext())
                                .getDialog()
                                .dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog before any toast is shown.
                        onCompleted();

                        // A toast appears only when the error carries a message.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                        }
                        // Reverts the switch to the last known status, or before the first fetch
                        // to the state before the tap, without firing onStatusChecked.
                        mHeaderBinding.detailTop.sbIos.setCheckedImmediatelyNoEvent(mZzGetAdgroupByIdResponseData != null ? BindingConvert.isOn(mZzGetAdgroupByIdResponseData.status) : !BindingConvert.isOn(mStatus));
                    }

                    @Override
                    public void onNext(ZzUpdateAdgroupStatusResponseData data) {
                        handleResult(data);
                    }

                    // Only statusDescr is taken from the result. status takes the value that was
                    // sent, and that is the value an error restores.
                    public void handleResult(ZzUpdateAdgroupStatusResponseData data) {
                        // Dismisses the dialog before the header update; a result that arrives
                        // before the first fetch leaves nothing to patch.
                        onCompleted();
                        if (mZzGetAdgroupByIdResponseData != null) {
                            mZzGetAdgroupByIdResponseData.status = mStatus;
                            mZzGetAdgroupByIdResponseData.statusDescr = data.result;
                            mHeaderBinding.setData(mZzGetAdgroupByIdResponseData);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when clearEditFinishPendding on the list returns true; otherwise the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.bizList.clearEditFinishPendding()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
