/*
 * Shows one campaign's detail screen. The campaign arrives as a CampaignDTO from parserDTO, and a
 * separately inflated header is added to bizList. The header's tab strip and a fixed tab strip
 * mirror each other, and only the header strip's listener loads the adgroup, crowd, adzone or
 * creative list. fetchData caches the campaign detail that fills the header and the online switch.
 * Bus events and the switch's status update patch that cached object and rebind it, so it must be
 * loaded before they arrive.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import app.prefs.AppPreferences;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.KDateUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.utils.BindingConvert;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;
import com.taobao.kepler.zuanzhan.databinding.ZzActivityCampaignBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzActivityCampaignHeaderBinding;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;
import com.taobao.kepler.zuanzhan.network.request.FindPagedAdzoneHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.FindPagedCrowdHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedAdgroupByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCreativeByConditionRequest;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignOnlineStatusResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView;
import com.taobao.kepler.zuanzhan.ui.view.guide.LeftSwipeToSeeMoreComponent;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.HeadViewHolder;
import com.taobao.orange.OrangeConfig;

import rx.Subscriber;

public class ZzCampaignActivity extends ZzBaseActivity {

    /**
     * Tab positions, matching the order in which init and initFixTabs add the four tabs to each
     * strip.
     */
    public static final int ADGROUP = 0;
    public static final int CROWD = 1;
    public static final int ADZONE = 2;
    public static final int CREATIVE = 3;

    /**
     * Second tab strip, built in initFixTabs and handed to bizList.setFixView; its selection is
     * kept equal to reportTab in both directions.
     */
    private TabLayout mFixTab;
    private ZzActivityCampaignBinding mBinding;
    private ZzActivityCampaignHeaderBinding mHeaderBinding;
    /**
     * Status last requested through the switch, as converted by BindingConvert.booleanToInteger;
     * changeState sends it and its callbacks read it back later.
     */
    private Integer mStatus;
    private Long mCampaignId;
    /**
     * Launch DTO; its campaignId, status and topAppKey feed every list request, and status 9 adds
     * a campaignStatus filter.
     */
    private CampaignDTO mDto;
    /**
     * Guide overlay currently shown by showFilterGuide, kept so onMenuDismiss can close it with
     * the bubble menu.
     */
    private Guide guide;
    /**
     * Campaign detail cached by fetchData; it is null until the first response arrives, and the
     * event handlers, click handlers and changeState read or mutate this one object.
     */
    private ZzGetCampaignByIdResponseData mZzGetCampaignByIdResponseData;

    @Override
    protected void onCreate(@Nullable Bundle nullable) {
        super.onCreate(nullable);
        // The DTO must be present: its campaignId is read on the next line, so a null result
        // throws there.
        mDto = (CampaignDTO) parserDTO(CampaignDTO.class.getName());
        mCampaignId = mDto.campaignId;
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_activity_campaign);
        // Inflated with no parent because init attaches its root through bizList.addHeaderView.
        mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), ZzResources.LayoutIds.zz_activity_campaign_header ,null,false);
        // init adds a header-tab listener that dereferences mFixTab; initFixTabs assigns that
        // field right after, during onCreate, before any tab selection is handled.
        init();
        initFixTabs();
        // Subscriptions are made last, once both bindings exist, since every handler rebinds the
        // header.
        initBus();
    }

    private void initBus() {
        // 预算发生变化
        RxEventBus.getDefault().onEvent(AppEvents.NewDayBudgetEvent.class, getRxActivity())
                .subscribe(this::onNewDayBudgetChanged);
        // 名称发生变化
        RxEventBus.getDefault().onEvent(AppEvents.NewNameEvent.class, getRxActivity())
                .subscribe(this::onNewNameChanged);
        // 时间范围发生变化
        RxEventBus.getDefault().onEvent(AppEvents.NewTimeRangeEvent.class, getRxActivity())
                .subscribe(this::onNewTimeRangeChanged);
        // 推广类型发生变化
        RxEventBus.getDefault().onEvent(AppEvents.SpreadTypeEvent.class, getRxActivity())
                .subscribe(this::onSpreadTypeChanged);
        // 在线离线状态发生变化
        RxEventBus.getDefault().onEvent(AdgroupStatusChangedEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(this::onAdgroupStatusChanged);
    }

    /**
     * 预算发生变化
     */
    void onNewDayBudgetChanged(AppEvents.NewDayBudgetEvent eventBudget){
        // Each event carries a hash, and the change is applied only when it matches this
        // activity's hashCode, so edits made for another screen are ignored; the new budget is
        // stored as text in budgetFormat and the whole header rebinds.
        if(eventBudget.hash(hashCode())){ mZzGetCampaignByIdResponseData.budgetFormat = String.valueOf(eventBudget.newDayBudget);
            mHeaderBinding.setData(mZzGetCampaignByIdResponseData); }
    }

    /**
     * 名称发生变化
     */
    void onNewNameChanged(AppEvents.NewNameEvent eventName){
        // Same hash check as the budget event; the new name goes through String.valueOf before the
        // header rebinds.
        if(eventName.hash(hashCode())) { mZzGetCampaignByIdResponseData.campaignName = String.valueOf(eventName.newName);
            mHeaderBinding.setData(mZzGetCampaignByIdResponseData); }
    }

    /**
     * 时间范围发生变化
     */
    void onNewTimeRangeChanged(AppEvents.NewTimeRangeEvent event){
        if(event.hash(hashCode())) {
            // Start and end are always written together, each converted to a string, before one
            // rebind.
            mZzGetCampaignByIdResponseData.startTime = String.valueOf(event.newStartTime);
            mZzGetCampaignByIdResponseData.endTime = String.valueOf(event.newEndTIme);
            mHeaderBinding.setData(mZzGetCampaignByIdResponseData);

        }
    }

    /**
     * 推广类型发生变化
     */
    void onSpreadTypeChanged(AppEvents.SpreadTypeEvent event){
        if(event.hash(hashCode())) {
            // The spread type is copied as is, unlike the other handlers, which convert to
            // strings.
            mZzGetCampaignByIdResponseData.spreadType = event.newSpreadType;
            mHeaderBinding.setData(mZzGetCampaignByIdResponseData);
        }
    }

    /**
     * 在线离线状态发生变化
     */
    void onAdgroupStatusChanged(AdgroupStatusChangedEvent event){
        // Hands the event to the inherited onEvent handler unchanged.
        onEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the list reports it had a pending edit state to clear, the back press is
            // consumed and the screen stays open; otherwise normal back handling runs.
            if (mBinding.bizList.clearEditFinishPendding()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        // The toolbar receives the campaign id.
        mBinding.toolbar.setIDs(mCampaignId);
        //单元tab切换
        TabLayout.Tab tab = mHeaderBinding.reportTab.newTab();
        // Holders are final so the listener below can recolour all four titles; the first starts
        // blue because the first added tab is the selected one.
        final HeadViewHolder holder = new HeadViewHolder(getActivity());
        holder.title.setText("单元");
        holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
        tab.setCustomView(holder.getView());
        mHeaderBinding.reportTab.addTab(tab);
        //定向tab切换
        TabLayout.Tab tab1 = mHeaderBinding.reportTab.newTab();
        final HeadViewHolder holder1 = new HeadViewHolder(getActivity());
        holder1.title.setText("定向");
        tab1.setCustomView(holder1.getView());
        mHeaderBinding.reportTab.addTab(tab1);
        //资源位tab切换
        TabLayout.Tab tab2 = mHeaderBinding.reportTab.newTab();
        final HeadViewHolder holder2 = new HeadViewHolder(getActivity());
        holder2.title.setText("资源位");
        tab2.setCustomView(holder2.getView());
        mHeaderBinding.reportTab.addTab(tab2);
        //创意tab切换
        TabLayout.Tab tab3 = mHeaderBinding.reportTab.newTab();
        final HeadViewHolder holder3 = new HeadViewHolder(getActivity());
        holder3.title.setText("创意");
        tab3.setCustomView(holder3.getView());
        mHeaderBinding.reportTab.addTab(tab3);

        mHeaderBinding.reportTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch turns its own title zz_blue and the other three color_4a, then
                // builds the request type for that list and serializes it with fastjson.
                if (tab.getPosition() == ADGROUP) {
                    holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
                    holder1.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder2.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder3.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    ZzFindPagedAdgroupByConditionRequest request = new ZzFindPagedAdgroupByConditionRequest();
                    request.campaignId = mCampaignId;
                    // The campaignStatus filter is set only when the DTO status is 9, e.g. status
                    // 9 sends campaignStatus 9L; any other status leaves the field unset.
                    if(mDto.status==9){request.campaignStatus= Long.valueOf(mDto.status);}
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.ADG, JSON.toJSONString(request));
                } else if (tab.getPosition() == CROWD) {
                    holder1.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
                    holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder2.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder3.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    FindPagedCrowdHmByConditionRequest request = new FindPagedCrowdHmByConditionRequest();
                    request.campaignId = mCampaignId;
                    if(mDto.status==9){request.campaignStatus= Long.valueOf(mDto.status);}
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CROWD, JSON.toJSONString(request));
                } else if (tab.getPosition() == ADZONE) {
                    holder2.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
                    holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder1.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder3.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    FindPagedAdzoneHmByConditionRequest request = new FindPagedAdzoneHmByConditionRequest();
                    request.campaignId = mCampaignId;
                    if(mDto.status==9){request.campaignStatus= Long.valueOf(mDto.status);}
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.ADZONE, JSON.toJSONString(request));
                } else if (tab.getPosition() == CREATIVE) {
                    holder3.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
                    holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder2.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    holder1.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                    ZzFindPagedCreativeByConditionRequest request = new ZzFindPagedCreativeByConditionRequest();
                    request.campaignId = mCampaignId;
                    if(mDto.status==9){request.campaignStatus= Long.valueOf(mDto.status);}
                    // The creative list also gets a "topAppKey=" parameter; a null or empty key
                    // gives just "topAppKey=" with no value.
                    mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CREATIVE, JSON.toJSONString(request),"topAppKey="+(TextUtils.isEmpty(mDto.topAppKey)?"":mDto.topAppKey));
                    // Only the creative tab posts the bound CampaignTabRunnable, 300 ms later on
                    // the root view.
                    getRootView().postDelayed(CampaignTabRunnable.bind(ZzCampaignActivity.this), 300);
                }
                // Mirrors the choice onto the fixed strip; its listener selects this same tab
                // again, which TabLayout reports as a reselect (empty here), so the two listeners
                // do not loop.
                mFixTab.getTabAt(tab.getPosition()).select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The edit button and budget frame get listeners built by bind(this); initSwitchButton
        // later removes the budget listener for status 9.
        mHeaderBinding.detailTop.mgrEditBtn.setOnClickListener(CampaignFirstClickListener.bind(this));
        mHeaderBinding.detailTop.budgetFrame.setOnClickListener(CampaignSecondClickListener.bind(this));//预算
        mHeaderBinding.detailTop.mgrEffectBtn.setOnClickListener(this::onEffectClicked);
        // Both effect buttons open the same effect screen with the same cached data.
        mHeaderBinding.detailTopServiceProvider.mgrEffectBtn.setOnClickListener(this::onServiceEffectClicked);
        // User toggles reach onSwitchChanged and send an update; initSwitchButton and the error
        // path set state with setCheckedImmediatelyNoEvent instead.
        mHeaderBinding.detailTop.sbIos.setOnCheckedChangeListener(this::onSwitchChanged);

        // The header is attached before the first load so it sits above the list content.
        mBinding.bizList.addHeaderView(mHeaderBinding.getRoot());
        ZzFindPagedAdgroupByConditionRequest request = new ZzFindPagedAdgroupByConditionRequest();
        request.campaignId = mCampaignId;
        if(mDto.status==9){request.campaignStatus= Long.valueOf(mDto.status);}
        // mTimeSelData is an inherited field passed to the list before the first load.
        mBinding.bizList.setTimeSel(mTimeSelData);
        // The first list is loaded directly: the first tab was already selected when the listener
        // was added, so no selection callback loads it.
        mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.ADG, JSON.toJSONString(request));//加载单元
        mBinding.bizList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer ptrFrameLayout) {
            }

            @Override
            public void onRefreshCompleted() {
                // Each completed refresh refetches the campaign detail, so the header and switch
                // track the list.
                fetchData();
            }

            @Override
            public void onRefreshBegin(boolean fromMenu) {
            }
        });
        // First detail fetch; header, switch and event handlers depend on its result.
        fetchData();
    }

    /**
     * 编辑点击事件
     */
    void onEditClicked(View view) {
        // Passes the cached detail, which is still null if fetchData has not delivered.
        launchDTO(ZzCampaignEditActivity.class,mZzGetCampaignByIdResponseData);
    }

    /**
     * 预算点击事件
     */
    void onBudgetClicked(View view) {
        // Guarded because the cached detail is null until fetchData succeeds.
        if (mZzGetCampaignByIdResponseData!= null) {
            // editTo is set on the shared cached object itself before it is passed on, with the
            // "DS_Campaign_Budget" page key.
            mZzGetCampaignByIdResponseData.editTo= 0;
            launchDTONo(ZzEditActivity.class,mZzGetCampaignByIdResponseData).putPage("DS_Campaign_Budget").startActivity();
        }
    }

    /**
     * 效果点击事件
     */
    void onEffectClicked(View view) {
        launchDTO(ZzCampaignEffectActivity.class, mZzGetCampaignByIdResponseData);
    }

    /**
     * 服务商效果点击事件
     */
    void onServiceEffectClicked(View view) {
        launchDTO(ZzCampaignEffectActivity.class, mZzGetCampaignByIdResponseData);
    }

    /**
     * 开关点击事件
     */
    void onSwitchChanged(CompoundButton btn, boolean isON) {
        // Records a separate tracking event for on and off before the request is made.
        if(isON){
            KeplerZzUtWidget.utWidget(this,"Edit_SwitchOn");
        }else {
            KeplerZzUtWidget.utWidget(this, "Edit_SwitchOff");
        }
        // Kept in a field because changeState's callbacks read it after the request returns.
        mStatus = BindingConvert.booleanToInteger(isON);
        changeState();
    }

    /**
     * Shows the delete guide on the list's bubble menu until it has been dismissed once; it is
     * skipped when the preference flag is set or the remote date value contains today's date
     * string.
     */
    void appearMenu() {
        if (AppPreferences.isCreativeDeleteGuideZz() || getActivityTime().contains(KDateUtils.getTodayString())) {
            return;
        }
        mBinding.bizList.setOnMenuShownListener(new CheckableBaseList.MenuStateListener() {
            @Override
            public void onMenuShown(PopupWindow window) {
                // The first child of the popup's content layout is the item the guide highlights.
                View contentView = window.getContentView();
                LinearLayout lay = (LinearLayout) contentView.findViewById(ZzResources.IdResources.content);
                View deleteCategoryView = lay.getChildAt(0);
                showFilterGuide(deleteCategoryView);
            }

            @Override
            public void onMenuDismiss() {
                // Null check because the menu can close before any guide has been created.
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        // The listener is registered before the menu is shown so onMenuShown sees it.
        mBinding.bizList.showBubbleMenu();
    }

    /**
     * Builds a full-screen mask at alpha 150 that neither auto-dismisses nor passes outside
     * touches, so only the guide button closes it.
     */
    private void showFilterGuide(View primaryItemView) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(primaryItemView)
                .setAlpha(150)
                .setIsInPopupWindow(true)
                .setMaskEntireScreen(true)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // On dismiss the menu listener is cleared and the flag saved, so later appearMenu
                // calls return at once.
                mBinding.bizList.setOnMenuShownListener(null);
                AppPreferences.setCreativeDeleteGuideZz(true);
            }
        });
        builder.addComponent(LeftSwipeToSeeMoreComponent.create(LayoutInflater.from(this)));
        GuideButtonComponent component = new GuideButtonComponent(this, 3);
        builder.addComponent(component);
        // Corner radius of 4 dp, converted to pixels.
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0f));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        // The button component is the one click target that dismisses the guide.
        guide.setClickToDismiss(component.btn);
        guide.show(this);
    }

    /**
     * Builds the same four tabs as init, but each holder is tagged onto its view so the listener
     * can find the selected tab's holder.
     */
    private void initFixTabs() {
        View headView = LayoutInflater.from(this).inflate(ZzResources.LayoutIds.zz_mgr_fix_tab_header, null);
        mFixTab = (TabLayout) headView.findViewById(ZzResources.IdResources.tab);
        //单元
        TabLayout.Tab tab = mFixTab.newTab();
        final HeadViewHolder holder = new HeadViewHolder(getActivity());
        holder.title.setText("单元");
        holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
        holder.getView().setTag(holder);//绑定ViewHolder
        tab.setCustomView(holder.getView());
        mFixTab.addTab(tab);
        //定向
        TabLayout.Tab tab1 = mFixTab.newTab();
        final HeadViewHolder holder1 = new HeadViewHolder(getActivity());
        holder1.title.setText("定向");
        holder1.getView().setTag(holder1);//绑定ViewHolder
        tab1.setCustomView(holder1.getView());
        mFixTab.addTab(tab1);
        //资源位
        TabLayout.Tab tab2 = mFixTab.newTab();
        final HeadViewHolder holder2 = new HeadViewHolder(getActivity());
        holder2.title.setText("资源位");
        holder2.getView().setTag(holder2);//绑定ViewHolder
        tab2.setCustomView(holder2.getView());
        mFixTab.addTab(tab2);
        //创意
        TabLayout.Tab tab3 = mFixTab.newTab();
        final HeadViewHolder holder3 = new HeadViewHolder(getActivity());
        holder3.title.setText("创意");
        holder3.getView().setTag(holder3);//绑定ViewHolder
        tab3.setCustomView(holder3.getView());
        mFixTab.addTab(tab3);
        mFixTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tracks the tab change with pageType equal to position plus 2, e.g. the crowd tab
                // at position 1 sends "3".
                KeplerZzUtWidget.utWidget(ZzCampaignActivity.this, "Tab_Change","pageType",""+(tab.getPosition()+2));
                // Selecting the header tab runs its listener, which loads the list; that listener
                // selects this tab back, which is only a reselect.
                mHeaderBinding.reportTab.getTabAt(tab.getPosition()).select();
                // All four titles reset to color_4a, then the selected tab's holder, taken from
                // its view tag, turns zz_blue.
                holder.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                holder1.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                holder2.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                holder3.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.color_4a));
                HeadViewHolder tag = (HeadViewHolder) tab.getCustomView().getTag();
                tag.title.setTextColor(ResourceUtils2.getColor(ZzResources.ColorRes.zz_blue));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The strip is passed to bizList as its fixed view.
        mBinding.bizList.setFixView(headView);
    }

    public static String getActivityTime(){
        // Reads "won_prize_date" from the "appconfig" Orange namespace with an empty default, and
        // maps null to "", so callers can call contains on it.
        String value = OrangeConfig.getInstance().getConfig("appconfig", "won_prize_date", "");
        return value==null ? "" : value;
    }

    private void fetchData() {
        // The subscriber is raw, so onNext casts the result; errors only call the empty
        // onCompleted, leaving the cache and header as they were.
        ZzRxRequests.ZzGetCampaignByIdRequest(mCampaignId)
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(Object result) {
                        applyCampaignData((ZzGetCampaignByIdResponseData) result);
                    }

                    public void applyCampaignData(ZzGetCampaignByIdResponseData result) {
                        // The field is set before the rebind and initSwitchButton, which reads it.
                        mZzGetCampaignByIdResponseData = result;
                        mHeaderBinding.setData(result);
                        initSwitchButton();
                        onCompleted();
                    }
                });
    }

    private void initSwitchButton() {
        // For status 9 the switch is disabled, the budget click removed and the edit button hidden
        // while keeping its space; any other status only sets the switch from the status without
        // firing onSwitchChanged.
        if (mZzGetCampaignByIdResponseData.status==9) {
            mHeaderBinding.detailTop.sbIos.setEnabled(false);
            mHeaderBinding.detailTop.budgetFrame.setOnClickListener(null);
            mHeaderBinding.detailTop.mgrEditBtn.setVisibility(View.INVISIBLE);
        } else {
            mHeaderBinding.detailTop.sbIos.setCheckedImmediatelyNoEvent(BindingConvert.isOn(mZzGetCampaignByIdResponseData.status));
        }
    }

    private void changeState() {
        // Sends the campaign id with mStatus; a progress dialog covers the request from onStart
        // until onCompleted dismisses it.
        ZzRxRequests.ZzUpdateCampaignOnlineStatusRequest(mCampaignId, mStatus)
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                        getBaseActivity().getDialog().showSyncProgress("请稍后");
                    }

                    @Override
                    public void onCompleted() {
                        getBaseActivity().getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed first, then a message is toasted at centre only if
                        // it is non-empty.
                        onCompleted();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage(), Gravity.CENTER);
                        }
                        // After a failure the switch reverts to the last known status,
                        // not to the value the user tapped.
                        mHeaderBinding.detailTop.sbIos.setCheckedImmediatelyNoEvent(mZzGetCampaignByIdResponseData != null ? BindingConvert.isOn(mZzGetCampaignByIdResponseData.status) : !BindingConvert.isOn(mStatus));
                    }

                    @Override
                    public void onNext(Object result) {
                        applyStatusResult((ZzUpdateCampaignOnlineStatusResponseData) result);
                    }

                    public void applyStatusResult(ZzUpdateCampaignOnlineStatusResponseData result) {
                        // onNext closes the dialog itself before applying the result.
                        onCompleted();
                        // Only statusDescr is taken from the update result. The cached status
                        // field takes the status that was sent.
                        if (mZzGetCampaignByIdResponseData != null) {
                            mZzGetCampaignByIdResponseData.status = mStatus;
                            // result.result becomes the new statusDescr, and only the detailTop
                            // binding rebinds, not the whole header.
                            mZzGetCampaignByIdResponseData.statusDescr = result.result;
                            mHeaderBinding.detailTop.setData(mZzGetCampaignByIdResponseData);
                        }
                    }
                });
    }

}
