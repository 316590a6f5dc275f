/*
 * Runs the home tab for this product: a toolbar, a pull-to-refresh scroll view holding cost
 * figures, a menu grid, banners and a KPI pager, plus a scrolling notice bar. onCreate builds the
 * layout and posts an automatic refresh. Each refresh calls loadInitData and then
 * getAccountTotalInfo, which starts two independent requests whose results fill the menu list,
 * cost texts, banner, title and KPI adapter. When a refresh completes, a chain of first-run guides
 * may start (switch product, then recharge, then menu grid), and preference flags keep each from
 * showing twice. The isInLimit flag is shared by the banner container, the LimitLinearLayout
 * listener and the refresh handler, so pull-to-refresh is blocked while a gesture belongs to an
 * inner scrolling area.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import navigation.UrlNavigator;
import app.prefs.AppPreferences;
import com.taobao.kepler.login.ui.util.ShopInfoUtils;
import com.taobao.kepler.login.ui.activity.ProductAccountSelActivity;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.CountUnReadMessageResponseData;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;
import com.taobao.kepler.network.response.ZzGetAccountOfflineTotalResponseData;
import com.taobao.kepler.network.response.ZzGetAccountTotalResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.model.NaviEntry;
import com.taobao.kepler.ui.view.Banner;
import com.taobao.kepler.ui.view.DirectionControlView;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.viewwrapper.HomeBannerViewFactory;
import com.taobao.kepler.ui.viewwrapper.HomeExtraViewFactory;
import com.taobao.kepler.ui.viewwrapper.HomeMenuModule;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.AppExitProxy;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzMenuGridViewAdapter;
import com.taobao.kepler.ui.view.guide.QuickEnterGuideComponent;
import com.taobao.kepler.zuanzhan.ui.view.guide.RechargeComponent;
import com.taobao.kepler.zuanzhan.ui.view.guide.SwitchProductComponent;
import com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzHomeToolbar;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzHomeCost;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzHomeKpiGrid;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandlerEx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ZzMainTabHomeActivity extends ZzTabActivity {

    @BindView(R.id.toolbar)
    ZzHomeToolbar toolbar;

    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;

    @BindView(R.id.home_sv)
    ScrollView sv;

    @BindView(R.id.home_cost_module)
    ZzHomeCost homeCostModule;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    @BindView(R.id.limitLinearLayout)
    LimitLinearLayout limitLinearLayout;

    @BindView(R.id.switch_product)
    View switchProduct;

    @BindView(R.id.speaker_text)
    TextView speakerText;

    @BindView(R.id.speaker_bar)
    LinearLayout speakerBar;


    /**
     * Handles the back key in onKeyDown through exitBy2Click; its exit() override clears every
     * static cache before the app leaves.
     */
    private AppExitProxy appExitProxy;

    /**
     * Passed as the last argument to Banner.BannerLauncher whenever the response carries banners.
     */
    public static final float BANNER_IMAGE_RATIO = 0.16f;

    /**
     * Created in onCreate; onDestroy drops all its pending callbacks and messages.
     */
    private Handler mHandler;

    private GridView gridView;

    private ZzHomeKpiGrid zzhomeKpiGrid;

    private HomeMenuModule homeMenuModule;

    private FrameLayout mBannerContainer;

    /**
     * Backing list shared with menuGridViewAdapter and read by position in the item click
     * listener, so each change must be followed by notifyDataSetChanged to keep positions in step
     * with the cells on screen.
     */
    private ArrayList<NaviEntry> menus = new ArrayList<>();


    private ZzMenuGridViewAdapter menuGridViewAdapter;

    /**
     * True once an inner view of the banner container asks the parent not to intercept touches, or
     * LimitLinearLayout reports inLimit. It goes back to false on the next ACTION_DOWN in the
     * banner container or on outLimit. While it is true, checkCanDoRefresh refuses to start a
     * refresh.
     */
    private boolean isInLimit = false;

    /**
     * Set the first time loadInitData runs. It picks the refresh timings and lets onResume reload
     * data only after the first load has started.
     */
    private boolean isInited = false;

    /**
     * Holds the most recently created guide. Once any guide has been created, showGuide stops
     * starting the recharge chain on later refreshes of this instance.
     */
    private Guide guide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        setContentView(ZzResources.LayoutIds.zz_activity_home);

        ButterKnife.bind(this);

        appExitProxy = new AppExitProxy(this) {
            @Override
            protected void exit() {
                StaticCacheManager.clearAll();
            }
        };

        if (!isInited) {
            // The refresh is posted, so it runs only after init() below has installed ptrHandler.
            // autoRefresh then reaches onRefreshBegin and loadInitData.
            toolbar.postDelayed(() -> ptr.autoRefresh(), 100);
        }

        // Must follow ButterKnife.bind, because init uses the bound views.
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void overrideActivityCreateTransition() {

    }

    @Override
    public void overrideActivityDestroyTransition() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume isInited is still false, because the posted auto refresh has not run
        // yet, so the first data load is not requested twice.
        if (isInited) {
            getUnreadMsgCount();
            getAccountTotalInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed without exiting when the content root holds more than one
                // child or the key is auto-repeating from being held. Otherwise exitBy2Click
                // decides whether to exit.
                if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() > 1 || event.getRepeatCount() > 0) {
                    return true;
                }
                appExitProxy.exitBy2Click();
                return true;
        }
        // Keys other than back go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            // A null token removes every pending callback and message, so nothing posted runs
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void init() {
        // A plain click opens product selection with no extras, unlike the right-slide path in
        // gotoProductSelPage.
        switchProduct.setOnClickListener(v -> startActivity(new Intent(this, ProductAccountSelActivity.class)));

        toolbar.useStatusBarPaddingOnKitkatAbove();

        toolbar
                .setTitle(getResources().getString(ZzResources.StringResources.title_home));
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        ptr.setPtrHandler(ptrHandler);

        // The charge button inside the cost module opens the recharge screen through
        // rechargeListener.
        homeCostModule.cellHomeItemChargeGo.setOnClickListener(rechargeListener);

        //布局 start
        mBannerContainer = new FrameLayout(this) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    onLimitTouchListener.outLimit();
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                super.requestDisallowInterceptTouchEvent(disallowIntercept);

                onLimitTouchListener.inLimit();
            }
        };

        homeMenuModule = HomeMenuModule.create(LayoutInflater.from(this), mainContainer);
        gridView = homeMenuModule.gridView;
        menuGridViewAdapter = new ZzMenuGridViewAdapter(this, ZzResources.LayoutIds.zz_home_menu_grid_item_layout, menus);
        ((GridViewWithHeaderAndFooter) gridView).setExpanded(true);
        // Four columns match the placeholder rule in handleAccountTotal, which pads lists of fewer
        // than four entries.
        gridView.setNumColumns(4);
        // A transparent ColorDrawable removes the default pressed highlight from the grid cells.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(menuGridViewAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            NaviEntry item = menus.get(position);

            KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Entrance", "name", item.title);

            // The placeholder cell is recognised by its title and has a null URL, so it is logged
            // for analytics but not navigated.
            if (!item.title.equals(getString(ZzResources.StringResources.please_wait_for_next_release))) {
                UrlNavigator.UnifiedNavigation(this, item.naviUrl);
            }

        });

        // The order of the addView calls sets the vertical order: menu grid, extra view, banner
        // container, static banner view, then KPI grid.
        mainContainer.addView(homeMenuModule.getView());
        limitLinearLayout.setOnLimitTouchListener(onLimitTouchListener);

        mainContainer.addView(HomeExtraViewFactory.newInstance(LayoutInflater.from(this), mainContainer));
        mainContainer.addView(mBannerContainer);

        mainContainer.addView(HomeBannerViewFactory.newInstance(LayoutInflater.from(this), mainContainer));

        zzhomeKpiGrid = ZzHomeKpiGrid.create(LayoutInflater.from(this), mainContainer);
        mainContainer.addView(zzhomeKpiGrid.getView());
        //布局 end

        checkCanSwitchProduct();
    }

    /**
     * Reached only by a right slide on the switch control. The extras tell the selection screen
     * that it may go back, which user id is active and which enter and exit animations to use.
     */
    private void gotoProductSelPage() {
        KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Product_Select_Click");
        Intent intent = new Intent(ZzMainTabHomeActivity.this, ProductAccountSelActivity.class);
        intent.putExtra("canGoback", true);
        intent.putExtra("hid", String.valueOf(AccountManager.getInstance().getActiveUserId()));
        intent.putExtra("require_enter_animation", 1);
        intent.putExtra("require_exit_animation", 2);
        startActivity(intent);
    }

    /**
     * Errors are ignored, so switchProduct keeps whatever visibility the layout gives it until a
     * response arrives. Because the request is asynchronous, the control can still be in its
     * layout state when the first refresh completes and showSwitchProductGuide checks it.
     */
    private void checkCanSwitchProduct() {

        RxRequest.getOwnerAndAgentInfoRequest().subscribe(new Subscriber<GetOwnerAndAgentInfoResponseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
                handleOwnerAndAgentInfo(getOwnerAndAgentInfoResponseData);
            }

            public void handleOwnerAndAgentInfo(GetOwnerAndAgentInfoResponseData info) {
                // With more than one shop the control is shown and the view is cast to
                // DirectionControlView, so the layout must declare that type. Of all the gestures,
                // only a right slide acts. With one shop the view is made INVISIBLE, so it still
                // takes up its space.
                if (ShopInfoUtils.hasMultiShopForAccount(info)) {
                    switchProduct.setVisibility(View.VISIBLE);

                    ((DirectionControlView) switchProduct).setControlStateListener(new DirectionControlView.ControlStateListener() {
                        @Override
                        public void singleClick() {

                        }

                        @Override
                        public void longClick() {

                        }

                        @Override
                        public void doubleClick() {

                        }

                        @Override
                        public void leftSlide() {

                        }

                        @Override
                        public void rightSlide() {
                            gotoProductSelPage();
                        }

                        @Override
                        public void upSlide() {

                        }

                        @Override
                        public void downSlide() {

                        }
                    });
                } else {
                    switchProduct.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The first load keeps the loading header up for at least 1200 ms and closes it in 500 ms.
     * Later loads, from a pull or from onResume, use 0 ms and 200 ms.
     */
    private void loadInitData() {
        if (!isInited) {
            ptr.setLoadingMinTime(1200);
            ptr.setDurationToCloseHeader(500);
            isInited = true;
        } else {
            ptr.setLoadingMinTime(0);
            ptr.setDurationToCloseHeader(200);
        }

        getAccountTotalInfo();
    }

    /**
     * Errors are ignored; on success the raw count is handed to the toolbar badge.
     */
    private void getUnreadMsgCount() {
        ZzRxRequests.CountUnReadMessageRequest().subscribe(new Subscriber<CountUnReadMessageResponseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(CountUnReadMessageResponseData responseData) {
                handleUnreadMsgCount(responseData);
            }

            private void handleUnreadMsgCount(CountUnReadMessageResponseData responseData) {
                toolbar.updateMsgCount(responseData.result);
            }
        });
    }

    /**
     * Both requests start together and finish in any order. Only the total request ends the
     * refresh animation, on success or on error, so a slow or failed offline request never leaves
     * the header spinning.
     */
    private void getAccountTotalInfo() {

        ZzRxRequests.getAccountTotalRequest().subscribe(new Subscriber<ZzGetAccountTotalResponseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both branches end the refresh. A system error shows a fixed localized message;
                // any other error shows the exception's own message.
                if (RxThrowable.fromThrowable(e).isSysErr) {
                    ptr.refreshComplete();
                    mDialogHelper.showTips(getString(ZzResources.StringResources.mtop_sys_err));
                } else {
                    ptr.refreshComplete();
                    mDialogHelper.showTips(e.getMessage());
                }
            }

            @Override
            public void onNext(ZzGetAccountTotalResponseData zzGetAccountTotalResponseData) {
                handleAccountTotal(zzGetAccountTotalResponseData);
            }

            private void handleAccountTotal(ZzGetAccountTotalResponseData responseData) {
                ptr.refreshComplete();
                // The list is cleared before the entries are checked. When the response has no
                // entries, the module is hidden rather than refilled.
                menus.clear();

                if (responseData.notice != null) {
                    showSpeakerBar(responseData.notice);
                } else {
                    hideSpeakerBar();
                }

                if (responseData.functionEnterList != null && responseData.functionEnterList.size() > 0) {
                    homeMenuModule.getView().setVisibility(View.VISIBLE);
                    Observable.from(responseData.functionEnterList).forEach(functionEnterDTO -> {
                        NaviEntry menuItem = new NaviEntry(functionEnterDTO.name,
                                functionEnterDTO.imgUrl,
                                functionEnterDTO.clickUrl,
                                functionEnterDTO.displayHour);
                        menus.add(menuItem);
                    });

                    // Only one placeholder is ever added. For example, 3 entries plus the
                    // placeholder make 4 cells, one full row; 4 or more entries get no
                    // placeholder.
                    if (menus.size() < 4) {//补充数据
                        NaviEntry menuItem = new NaviEntry(getString(ZzResources.StringResources.please_wait_for_next_release),
                                ZzResources.DrawableIds.please_wait_for_next_release,
                                null);
                        menus.add(menuItem);
                    }

                    menuGridViewAdapter.notifyDataSetChanged();
                } else {
                    homeMenuModule.getView().setVisibility(View.GONE);
                }

                // These texts are set straight from the response strings, with no formatting or
                // null handling here.
                homeCostModule.balance.setText(responseData.banlance);
                homeCostModule.budget.setText(responseData.dayBudget);
                homeCostModule.charge.setText(responseData.charge);

                // A null or empty banner list hides the container. Otherwise the launcher is
                // invoked again on every refresh with the new list.
                if (responseData.bannerList == null || responseData.bannerList.size() == 0) {
                    mBannerContainer.setVisibility(View.GONE);
                } else {
                    mBannerContainer.setVisibility(View.VISIBLE);
                    new Banner.BannerLauncher(ZzMainTabHomeActivity.this, responseData.bannerList, null, mBannerContainer, BANNER_IMAGE_RATIO).invoke();
                }

                // Replaces the title_home text set in init with the shop name from the response.
                toolbar.setTitle(responseData.shopName);

                zzhomeKpiGrid.zzHomeViewPagerAdapter.setRealTimeFields(responseData.realtimeFieldList);

            }
        });

        // All four filter arguments are null. Errors are ignored, so the history fields simply
        // stay as they were.
        ZzRxRequests.getAccountOfflineTotalRequest(null, null, null, null).subscribe(new Subscriber<ZzGetAccountOfflineTotalResponseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ZzGetAccountOfflineTotalResponseData accountOfflineTotalResponseData) {

                handleAccountOfflineTotal(accountOfflineTotalResponseData);
            }

            public void handleAccountOfflineTotal(ZzGetAccountOfflineTotalResponseData responseData) {
                // Each condition list yields the name of its first selected entry, or an empty
                // string when none is selected. That pair is passed along as the adapter's default
                // choices.
                String defaultEffect = findDefaultEffect(responseData.conditionMap.get("effect"));
                String defaultTimeType = findDefaultTimeType(responseData.conditionMap.get("timeType"));
                zzhomeKpiGrid.zzHomeViewPagerAdapter.setHistoryFields(responseData.fieldList, defaultEffect, defaultTimeType);
            }

        });
    }

    /**
     * Returns the name of the first entry whose isSelected is 1. For example, entries [a:0, b:1,
     * c:1] give "b", and a list with no selected entry gives "".
     */
    private String findDefaultTimeType(List<MKeyValueDTO> mKeyValueDTOs) {
        for (MKeyValueDTO dto : mKeyValueDTOs) {
            if (dto.isSelected == 1) {
                return dto.name;
            }
        }
        return "";
    }

    /**
     * Same rule as findDefaultTimeType, applied to the effect options.
     */
    private String findDefaultEffect(List<MKeyValueDTO> mKeyValueDTOs) {
        for (MKeyValueDTO dto : mKeyValueDTOs) {
            if (dto.isSelected == 1) {
                return dto.name;
            }
        }
        return "";
    }

    private PtrHandler ptrHandler = new PtrHandlerEx() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A touch that started inside a limited area must not also start a pull-to-refresh.
            if (isInLimit)
                return false;

            // The scroll view is checked instead of the content argument, so a pull starts only
            // when sv is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadInitData();
        }

        // Runs after every completed refresh, so showGuide re-checks its preference flags each
        // time.
        @Override
        public void onRefreshComplete() {
            showGuide();
        }
    };
    /**
     * Only the right action does something: it logs the tap and opens the message center. The
     * title and left actions do nothing.
     */
    private ZzHomeToolbar.OnToolbarActionListener onToolbarActionListener = new ZzHomeToolbar.OnToolbarActionListener() {
        @Override
        public void onTitleAction() {
        }

        @Override
        public void onRightAction() {
            KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Message");
            SysUtils.launchActivity(ZzMainTabHomeActivity.this, ZzMsgCenterActivity.class);
        }

        @Override
        public void onLeftAction() {
        }
    };

    private LimitLinearLayout.LimitTouchListener onLimitTouchListener = new LimitLinearLayout.LimitTouchListener() {
        @Override
        public void inLimit() {
            isInLimit = true;
        }

        @Override
        public void outLimit() {
            isInLimit = false;
        }
    };


    /**
     * Returns true only when the guide is actually shown. It is skipped if the switch control is
     * not visible, for example while the shop check has not answered or there is a single shop, or
     * if the guide was already seen. The highlight targets the first child, so switchProduct must
     * be a ViewGroup with at least one child.
     */
    private boolean showSwitchProductGuide() {

        if (switchProduct.getVisibility() != View.VISIBLE) return false;

        if (AppPreferences.isSwitchProductGuideZz()) return false;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(((ViewGroup) switchProduct).getChildAt(0))
                .setAlpha(150)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setHighTargetPaddingRight(10)
                .setMaskEntireScreen(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The seen flag is saved on dismiss, not on show. The recharge step follows only
                // if the home guide chain has not finished before.
                AppPreferences.setSwitchProductGuideZz(true);
                if (!AppPreferences.isHomeGuideZz()) {
                    showRechargeGuide();
                }
            }
        });

        SwitchProductComponent component = SwitchProductComponent.create(LayoutInflater.from(this));
        builder.addComponent(component);
        builder.setHighTargetCorner(DensityUtils.dp2px(2.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(component.guideBtn);
        guide.show(ZzMainTabHomeActivity.this);

        return true;
    }

    /**
     * No preference is written here. The home flag is set only at the end of the chain in
     * showFunctionEnterGuide, so if the app quits mid-chain the chain starts again from recharge
     * next time.
     */
    private void showRechargeGuide() {

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(homeCostModule.cellHomeItemChargeGo)
                .setAlpha(150)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setMaskEntireScreen(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showFunctionEnterGuide();
            }
        });

        RechargeComponent component = RechargeComponent.create(LayoutInflater.from(this));
        builder.addComponent(component);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(component.iKnow);
        guide.show(ZzMainTabHomeActivity.this);
    }

    private void showFunctionEnterGuide() {
        GridView gridView = homeMenuModule.gridView;
        // With no menu cells there is nothing to highlight, so the chain is marked done without
        // showing this step.
        if (gridView.getAdapter().getCount() == 0) {
            AppPreferences.setHomeGuideZz(true);
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(homeMenuModule.gridView)
                .setAlpha(150)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setMaskEntireScreen(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                AppPreferences.setHomeGuideZz(true);
            }
        });

        builder.addComponent(QuickEnterGuideComponent.create(LayoutInflater.from(this)));
        GuideButtonComponent guideButtonComponent = new GuideButtonComponent(this, 3);
        builder.addComponent(guideButtonComponent);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(guideButtonComponent.btn);
        guide.show(ZzMainTabHomeActivity.this);
    }

    /**
     * The switch guide comes first and chains into the others itself. Otherwise the recharge chain
     * starts only when no guide has been created yet in this instance and the home guide flag is
     * unset.
     */
    private void showGuide() {
        if (showSwitchProductGuide()) return;
        if (guide != null) return;
        if (AppPreferences.isHomeGuideZz()) return;
        showRechargeGuide();
    }

    private void showSpeakerBar(String speakerContent) {
        speakerBar.setVisibility(View.VISIBLE);
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text, so
        // the notice can move even without focus.
        speakerText.setSelected(true);
        speakerText.setText(speakerContent);
    }

    private void hideSpeakerBar() {
        speakerBar.setVisibility(View.GONE);
    }

    /**
     * Logs the tap for analytics, then opens the recharge screen; it is attached to the charge
     * button in init.
     */
    private View.OnClickListener rechargeListener = v -> {
        KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Recharge");
        SysUtils.launchActivity(this, ZzChargeAcitivty.class);
    };

}
