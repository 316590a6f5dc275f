/*
 * Builds the home tab: it loads home data, renders it as a vertical stack of modules, and keeps
 * the header in step with login state. refreshHome is the entry point for every reload; it rebinds
 * the header through initView and calls request. request picks the logged-in or logged-out
 * endpoint, parses the module list and passes it to renderModules, which reuses cached renderers
 * by module key. Broadcast receivers, the pull-to-refresh listener, a config listener and
 * visibility callbacks all trigger refreshHome. refreshHomeTips separately fetches an upgrade
 * dialog and retries it once the network comes back.
 */
package com.taobao.kepler2.ui.main.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentHomeV2Binding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.BaseFragment;
import com.taobao.kepler2.common.util.HomeDataParser;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.view.EmptyView;
import com.taobao.kepler2.framework.connectivity.NetworkStateObserver;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.GetMamaAppUpgradeWindow;
import com.taobao.kepler2.framework.net.request.HomeRequest;
import com.taobao.kepler2.framework.net.request.HomeWbpRequest;
import com.taobao.kepler2.ui.main.HomeActivity;
import com.taobao.kepler2.ui.main.home.bean.HomeBean;
import com.taobao.kepler2.ui.main.home.bean.HomeExt;
import com.taobao.kepler2.ui.main.home.bean.HomeStyleBean;
import com.taobao.kepler2.ui.main.home.view.banner.BannerHolder;
import com.taobao.kepler2.ui.main.home.view.banner.BannerViewLoader;
import com.taobao.kepler2.ui.report.detail.ReportDataRefreshHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;
import account.LoginReceiverRegistry;
import app.accountswitch.AccountItem;
import app.accountswitch.AccountSwitchListener;
import app.accountswitch.AccountSwitchPopup;
import aicard.AiCardFactory;
import com.taobao.kepler2.ui.main.home.view.bottom.view.BottomViewLoader;
import com.taobao.kepler2.common.orange.OrangeManager;
import com.taobao.kepler2.common.orange.OrangeChangeListener;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.MarketingClassroomLoader;
import app.creative.CreativeExpertHolder;
import dialogs.RechargeDialogs;
import com.taobao.kepler2.ui.main.home.view.commom.view.MarginViewLoader;
import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;
import app.marketing.MarketingExtendHolder;
import app.report.ui.HomeReportRenderer;
import app.report.ui.ViewRenderer;
import monitor.ErrorReporter;
import monitor.LoginReporter;
import app.marketing2.MarketingNoticeHolder;
import com.taobao.kepler2.ui.main.home.view.marketing.example.MarketingExampleLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taobao.kepler2.GlobalsV2;
import statusbar.StatusBarHelper;
import com.taobao.kepler2.ui.main.home.view.growth.task.GrowthTaskBannerLoader;

@Route(path = "/native/home")
public class HomeFragment extends BaseFragment<FragmentHomeV2Binding> {
    /**
     * Created lazily on the first toggle and kept for the fragment's life, so later toggles reuse
     * the same popup.
     */
    public AccountSwitchPopup accountSwitchPopup;
    /**
     * Caches renderers by module key across reloads, so unchanged modules are redrawn in place
     * instead of rebuilt; banner modules are replaced on every render.
     */
    public final Map<String, ViewRenderer> moduleViews = new HashMap<>();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment; it only delays the first load.
     */
    public final UiHandler handler = new UiHandler();
    public LoginBroadcastReceiverV2 loginReceiver;
    public RefreshReceiver refreshReceiver;
    /**
     * Set once the tips dialog has been shown, so a network-restore callback does not fetch the
     * tips again.
     */
    public boolean tipsShown;
    /**
     * Mirrors the last onHiddenChanged value; the login receiver skips reloads while this is true.
     */
    public boolean hidden;
    public Dialog tipsDialog;
    /**
     * Set when an account is picked in the switcher; the next NOTIFY_LOGOUT then skips its reload
     * and clears the flag.
     */
    public boolean switchingLogin = false;
    public OrangeChangeListener configListener;
    /**
     * Login state at the time of the last request; NOTIFY_LOGIN_CANCEL reloads only if the state
     * has changed since then.
     */
    public boolean loginRequested = false;
    public boolean networkAvailable = true;
    public NetworkStateObserver.NetworkChangeListener networkListener;
    /**
     * Guards initViewFinish so the two receivers are registered only once, even if the view is
     * initialised again.
     */
    public boolean receiversRegistered = false;

    /**
     * Returns the gap between the bottom of the top bar and the top of the activity's tab bar,
     * plus 52dp; the account popup uses it as its height offset. Example: tab bar top at 2000px,
     * top bar at 100px with height 150 (bottom 250), and 52dp at density 3 equal to 156px, gives
     * 2000 - 250 + 156 = 1906.
     */
    public final int getTopOffset() {
        int[] location = new int[2];
        ((HomeActivity) getActivity()).mViewBinding.tabBar.getLocationOnScreen(location);
        int y = location[1];
        int[] location2 = new int[2];
        mViewBinding.rlTop.getLocationOnScreen(location2);
        int y2 = location2[1] + mViewBinding.rlTop.getHeight();
        return y - y2 + DensityUtils.dp2px(getContext(), 52.0f);
    }

    /**
     * isNeedDelay defers the request by 100ms and also fetches the tips dialog; the immediate path
     * skips the tips. isRefreshRequest is passed through to request to suppress the loading
     * overlay.
     */
    public final void refreshHome(boolean isNeedDelay, boolean isRefreshRequest) {
        // The config listener is registered only on the first call and removed in onDestroy.
        if (configListener == null) {
            configListener = new OrangeChangeListener() {
                @Override
                public void onChange() {
                    // Reloads only when the remote gray-mode setting differs from the gray state
                    // already applied, not on every config change.
                    if (isGrayed != OrangeManager.getInstance().needHomeGray()) {
                        request(false);
                    }
                }
            };
            OrangeManager.getInstance().registerChangedListener(configListener);
        }
        // Rebinds the header on every reload so a login or logout since the last load switches
        // between the logged-in and logged-out header views.
        initView();
        if (isNeedDelay) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    request(isRefreshRequest);
                    refreshHomeTips();
                }
            }, 100);
        } else {
            request(isRefreshRequest);
        }
    }

    /**
     * Wires the three header include views: tapping the logged-in header toggles the account
     * switcher, and the login buttons in the logged-out views start login.
     */
    public final void bindClickListeners() {
        mViewBinding.icLoginTop.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (v.getId() == R.id.ll_login_top) {
                    toggleAccountSwitcher();
                }

            }
        });
        mViewBinding.icNotLoginTop.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (v.getId() == R.id.btn_login) {
                    AccountManager.login();
                }
            }
        });
        mViewBinding.icLogin.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (v.getId() == R.id.btn_login) {
                    AccountManager.login();
                    // This login button can be tapped while the switcher popup is open, so the
                    // popup is closed before login takes over.
                    if (accountSwitchPopup != null) {
                        accountSwitchPopup.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Flips the arrow icon to its up state before showing the popup; accountSwitchListener.dismiss
     * sets it back to down. The account list is rebuilt on every toggle, so accounts added since
     * the last opening appear.
     */
    public final void toggleAccountSwitcher() {
        ImageLoader2.with(mViewBinding.icLoginTop.ivUserMore.getContext()).res(R.drawable.ic_down_more_up).into(mViewBinding.icLoginTop.ivUserMore);
        if (accountSwitchPopup == null) {
            accountSwitchPopup = new AccountSwitchPopup(getActivity()).setSwitchingAccountsItemClick(accountSwitchListener);
        }
        accountSwitchPopup.setList(buildAccountList());
        if (accountSwitchPopup.isShowing()) {
            accountSwitchPopup.dismiss();
        } else {
            accountSwitchPopup.homePageShow(mViewBinding.rlTop, mViewBinding.rlRoot, getTopOffset());
        }
    }
    /**
     * Any dialog from an earlier call is closed first, so a repeated call leaves at most one tips
     * dialog on screen. Logged-out users get no tips request at all.
     */
    public final void refreshHomeTips() {
        dismissTipsDialog();
        if (!AccountManager.isLogin()) {
            return;
        }
        LogUtils2.d("refreshHomeTips");
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(new GetMamaAppUpgradeWindow(), HomeTipsBean.class, new RequestCallback<HomeTipsBean>() {
            @Override
            public void onSuccess(HomeTipsBean data) {
                tipsDialog = RechargeDialogs.showHomeTipsDialog(data);
                tipsShown = true;
            }

            @Override
            public void onFailed(String code, String msg) {
                //上报错误
                ErrorReporter.commit(code,msg);
                // On failure, a network listener is registered only once. When connectivity
                // returns and no tips have been shown yet, it retries, and it stays registered
                // until onDestroy.
                if (networkListener == null) {
                    networkListener = new NetworkStateObserver.NetworkChangeListener() {
                        @Override
                        public void onNetworkChanged(int networkType) {
                            // A network type of -1 is treated as offline; any other value counts
                            // as connected.
                            networkAvailable = !(networkType == -1);
                            if (HomeFragment.this.networkAvailable && !tipsShown) {
                                refreshHomeTips();
                            }
                        }
                    };
                    NetworkStateObserver.getInstance().addNetworkChangeListener(networkListener);
                }
            }
        }));
    }
    /**
     * Safe to call with no dialog ever created; it only dismisses a dialog that is still showing.
     */
    public final void dismissTipsDialog() {
        if (tipsDialog != null) {
            if (tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
        }
    }
    /**
     * Replaces all module views with a single empty view. A mode of -1 maps to mode 0. Request
     * failures pass 3, and a render exception passes 6.
     */
    public final void showEmptyView(int mode) {
        // Network callbacks can arrive after the fragment has detached, in which case there is no
        // context to build views with.
        if (getContext() == null) {
            return;
        }
        mViewBinding.llScrollerContainer.removeAllViews();
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setRadius();
        if (mode != -1) {
            emptyView.setMode(mode);
        } else {
            emptyView.setMode(0);
        }
        emptyView.setActionClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                int mode = emptyView.getMode();
                // Only modes 1 and 3 retry on tap, so the failed-request view (3) can reload,
                // while the render-error view (6) and the default view (0) cannot.
                if (mode == 1 || mode == 3) {
                    refreshHome(false, false);
                }
            }
        });
        mViewBinding.llScrollerContainer.addView(emptyView);
    }
    /**
     * Walks the models in their insertion order and appends one view per known key, then a bottom
     * panel. Unknown keys hit continue: they get no view, no divider and no cache entry, and pos
     * does not advance. Any exception during rendering replaces the whole list with empty view
     * mode 6.
     */
    public final void renderModules(LinkedHashMap<String, Object> models, HomeStyleBean styleBean) {
        try {
            // The background is applied before the empty check, so a holiday style still shows
            // when there are no modules.
            loadBackground(styleBean);
            if (models == null || models.size() <= 0) {
                showEmptyView(-1);
                return;
            }
            // Clears the previous views because cached renderers are added again below; their
            // views would otherwise appear twice.
            mViewBinding.llScrollerContainer.removeAllViews();
            // Read once per render, then checked each time the appEntry module is placed.
            int homeCreativeDisable = OrangeManager.getInstance().getHomeCreativeDisable();
            int pos = 0;
            for (Map.Entry<String, Object> entry : models.entrySet()) {
                ViewRenderer renderer = moduleViews.get(entry.getKey());
                String key = (String) entry.getKey();
                // Matched by prefix, so several AI card modules can coexist, each cached under its
                // own full key.
                if (key.startsWith("aiCard")) {
                    if (renderer == null) {
                        renderer = new AiCardFactory().create(getContext());
                    }
                    renderer.viewDrawing(entry.getValue());
                } else {
                    switch (key) {
                        case "appEntry":
                            if (renderer == null) {
                                renderer = new MarketingExtendHolder().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "showMessage":
                            if (renderer == null) {
                                renderer = new MarketingNoticeHolder().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "wtCourse":
                            if (renderer == null) {
                                renderer = new MarketingClassroomLoader().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "productCase":
                            if (renderer == null) {
                                renderer = new MarketingExampleLoader().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "userTask":
                            if (renderer == null) {
                                renderer = new GrowthTaskBannerLoader().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "dataModule":
                            if (renderer == null) {
                                renderer = new HomeReportRenderer().create(getContext());
                            }
                            renderer.viewDrawing(entry.getValue());
                            break;
                        case "guestBanner":
                        case "newuserBanner":
                        case "memberBanner":
                            // Banners are never taken from the cache; a new renderer is built each
                            // time and replaces the cached one under the same key.
                            renderer = new BannerViewLoader().create(getContext());
                            renderer.viewDrawing(entry.getValue());
                            break;

                        case "holidayBanner":
                            renderer = new BannerHolder().create(getContext());
                            renderer.viewDrawing(entry.getValue());
                            break;
                        default:
                            continue;
                    }
                }

                // Divider between modules, except before the notice and entry modules
                if (pos != 0 && !(renderer instanceof MarketingNoticeHolder) && !(renderer instanceof MarketingExtendHolder)) {
                    MarginViewLoader moduleDividerFactory = new MarginViewLoader();
                    mViewBinding.llScrollerContainer.addView(moduleDividerFactory.create(getContext()).getView());
                }
                mViewBinding.llScrollerContainer.addView(renderer.getView());
                // The creative-expert block is inserted right after the appEntry module, before
                // the next module's divider.
                if (key.equals("appEntry")){
                    if (homeCreativeDisable == 1){
                        showCreativeExperts();
                    }
                }
                moduleViews.put(entry.getKey(), renderer);
                pos++;
            }
            // Always appended last, after all modules, and built fresh on each render.
            BottomViewLoader bottomPanelView = (BottomViewLoader) new BottomViewLoader().create(getContext());
            mViewBinding.llScrollerContainer.addView(bottomPanelView.getView());

        } catch (Exception e) {
            LogUtils2.e("HomeFragment", e);
            showEmptyView(6);
        }
    }

    /**
     * Hides the top bar, then appends a creative-expert card. The captions come from remote
     * config, with a fixed list of five defaults when the config is null or empty.
     */
    public final void showCreativeExperts() {
        mViewBinding.rlTop.setVisibility(View.GONE);
        List<String> creativeExpertList = OrangeManager.getInstance().getCreativeExpertList();
        if (creativeExpertList == null || creativeExpertList.isEmpty()) {
            creativeExpertList = new ArrayList<>(Arrays.asList("一句话生成营销创意图","一句话需求，全案创意秒生成","一句话，图片秒变视频","棚拍级模特服饰图，多角度一键出","专业修图不求人，一句话搞定"));
        }
        CreativeExpertHolder creativeExpertHolder = new CreativeExpertHolder();
        creativeExpertHolder.create(getContext());
        creativeExpertHolder.viewDrawing(creativeExpertList);
        mViewBinding.llScrollerContainer.addView(creativeExpertHolder.getView());
    }

    /**
     * Both images must be non-empty and the holiday flag set; otherwise the current background and
     * header image are left as they are. Glide's error and fallback drawables cover failed loads
     * and null URLs.
     */
    public final void loadBackground(HomeStyleBean homeStyle) {
        if (homeStyle == null) {
            return;
        }
        if (!TextUtils.isEmpty(homeStyle.bgLongImg) && !TextUtils.isEmpty(homeStyle.appImg) && homeStyle.isHoliday) {
            Glide.with(mViewBinding.ivHomeBack.getContext()).
                    load(homeStyle.bgLongImg)
                    .error(R.drawable.home_title_back_default)
                    .fallback(R.drawable.home_title_back_default)
                    .into(mViewBinding.ivHomeBack);
            Glide.with(mViewBinding.icLoginTop.ivImg.getContext()).
                    load(homeStyle.appImg).
                    error(R.drawable.ic_homefragment_top_img)
                    .fallback(R.drawable.ic_homefragment_top_img)
                    .into(mViewBinding.icLoginTop.ivImg);
        }
    }

    //-------------------------------------------------------------------------------------------
    //-----------------------------------------生命周期-----------------------------------------
    //-------------------------------------------------------------------------------------------
    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
    }

    @Override
    public boolean needGray() {
        // Gray mode for this page follows the remote config value.
        return OrangeManager.getInstance().needHomeGray();
    }


    /**
     * Connects the nested scroll container to the header, status bar view, refresh layout and
     * scroll view, then sets the header for the current login state. It runs before every request
     * through refreshHome.
     */
    public final void initView() {
        mViewBinding.nspContainer.setTopView(mViewBinding.viewTop);
        mViewBinding.nspContainer.setTabLayout(mViewBinding.rlTop);
        mViewBinding.nspContainer.setViewPager(mViewBinding.refreshLayout);
        mViewBinding.nspContainer.nestedScrollView = mViewBinding.nsv;
        mViewBinding.nspContainer.viewStatusBar = mViewBinding.viewStatusBar;
        LogUtils2.d("当前登录状态：" + AccountManager.isLogin());
        if (AccountManager.isLogin()) {
            mViewBinding.nspContainer.setLoginTypeViews(mViewBinding.icLoginTop.ivImg);
            mViewBinding.setLoginShow(true);
            mViewBinding.icLoginTop.tvUser.setText(AccountManager.getLoginUserNick());
        } else {
            mViewBinding.nspContainer.setNotLoginTypeViews(mViewBinding.icNotLoginTop.tvTypeRight, mViewBinding.icNotLoginTop.tvTypeBottom, mViewBinding.icNotLoginTop.btnLogin);
            mViewBinding.setLoginShow(false);
        }
    }

    @Override
    public void initViewFinish() {
        // The first load is delayed through the handler and is the path that also fetches the tips
        // dialog.
        refreshHome(true, false);
        initRefreshLayout();
        bindClickListeners();
        if (!receiversRegistered) {
            loginReceiver = new LoginBroadcastReceiverV2();
            refreshReceiver = new RefreshReceiver();
            LoginReceiverRegistry.registerLoginReceiver(getContext(), loginReceiver);
            ReportDataRefreshHelper.registerReportReceiver(getContext(), refreshReceiver);
            receiversRegistered = true;
        }
    }

    /**
     * Undoes the registrations made over the fragment's life: receivers, tips dialog, config
     * listener and network listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            LoginReceiverRegistry.unregisterLoginReceiver(getContext(), loginReceiver);
        }
        // refreshReceiver is unregistered without a null check, unlike loginReceiver above.
        ReportDataRefreshHelper.unRegisterReportReceiver(getContext(), refreshReceiver);
        dismissTipsDialog();
        OrangeManager.getInstance().unRegisterChangedListener(configListener);
        NetworkStateObserver.getInstance().removeNetworkChangeListener(networkListener);
    }

    /**
     * Reloads each time the fragment becomes visible again. The stored flag lets the receivers
     * skip reloads while the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHome(false, false);
        }
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden inside its host also resumes, so the reload and status bar setup are
        // limited to the visible case.
        if (isVisible()) {
            initImmersionBar();
            refreshHome(false, false);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * A pull gesture reloads in refresh mode, so the loading overlay is skipped and the refresh
     * header is finished in the callbacks instead.
     */
    public final void initRefreshLayout() {
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshHome(false, true);
            }
        });
    }

    /**
     * Chooses the endpoint from the current login state. Both success paths finish the
     * pull-to-refresh, apply gray mode when ext asks for it, parse homeModuleList into ordered
     * models and render them. A null body leaves the current views and only hides the loading
     * overlay.
     */
    public void request(boolean isRefreshRequest) {
        if (!isRefreshRequest) {
            showLoading(mViewBinding.rlRoot);
        }
        // Recorded before the request goes out, so a later login-cancel broadcast can tell whether
        // the state has changed since this load.
        loginRequested = AccountManager.isLogin();
        LogUtils2.d("HomeFragmentReceiver","request()" + loginRequested);

        if (AccountManager.isLogin()) {
            //判断如果登录 走WBP接口
            NetworkManager.getInstance().startRequest(new RequestBuilder().build(new HomeWbpRequest(), HomeBean.class, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    mViewBinding.refreshLayout.finishRefresh(true);
                    HomeBean homeBean = (HomeBean) data;
                    if (homeBean != null) {
                        HomeExt ext = homeBean.ext;
                        if (ext != null) {
                            // The movedOneBp flag comes from ext when present and falls back to
                            // false without ext, so a value from an earlier account does not carry
                            // over.
                            GlobalsV2.setIsMovedOneBp(ext.movedOneBp);
                            // Gray is only ever switched on here; these callbacks contain no call
                            // that removes it.
                            if (homeBean.ext.isHomeGray) {
                                applyGrayFilter(mViewBinding.getRoot(), true);
                            }
                        }else {
                            GlobalsV2.setIsMovedOneBp(false);
                        }
                        HomeDataParser parser = new HomeDataParser();
                        LinkedHashMap<String, Object> models = parser.parser(homeBean.homeModuleList);
                        renderModules(models, homeBean.homeStyle);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailed(String code, String msg) {
                    mViewBinding.refreshLayout.finishRefresh(true);
                    dismissLoading();
                    // Mode 3 gives the user a tap-to-retry empty view.
                    showEmptyView(3);
                    // A permission failure on the logged-in endpoint logs the user out; the logout
                    // broadcast then reloads through the receiver.
                    if (code.equals("FAIL_BIZ_PERMISSION")) {
                        AccountManager.logout();
                    }
                }
            }));
        } else {
            NetworkManager.getInstance().startRequest(new RequestBuilder().build(new HomeRequest(), HomeBean.class, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    mViewBinding.refreshLayout.finishRefresh(true);
                    HomeBean homeBean = (HomeBean) data;
                    // Logged-out data never sets movedOneBp, so the flag is cleared before
                    // parsing.
                    GlobalsV2.setIsMovedOneBp(false);
                    if (homeBean != null) {
                        HomeExt ext = homeBean.ext;
                        if (ext != null && ext.isHomeGray) {
                            applyGrayFilter(mViewBinding.getRoot(), true);
                        }
                        HomeDataParser parser = new HomeDataParser();
                        LinkedHashMap<String, Object> models = parser.parser(homeBean.homeModuleList);
                        renderModules(models, homeBean.homeStyle);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailed(String code, String msg) {
                    mViewBinding.refreshLayout.finishRefresh(true);
                    dismissLoading();
                    showEmptyView(3);
                }
            }));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    public static class UiHandler extends Handler {
        public UiHandler() {
        }
    }

    /**
     * Reacts to login-state broadcasts by reloading the home page and tips. Reloads are skipped
     * while the fragment is hidden, since onHiddenChanged reloads when it is shown again.
     */
    public class LoginBroadcastReceiverV2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtils2.d("HomeFragmentReceiver", action);
            switch (action) {
                // Login success has no break: after restoring the previous page and reporting the
                // login, it falls through to the shop-switch handling below.
                case "NOTIFY_LOGIN_SUCCESS":
                    NavigationUtil.restorePreviousPage();
                    LoginReporter.commitLogin();
                case "com.taobao.kepler.account.switch.SHOP":
                    LogUtils2.d("HomeFragmentReceiver  ->", "hideState->" + hidden + "  loginType->" + AccountManager.isLogin());
                    if (!hidden) {
                        refreshHome(false, false);
                    }
                    // Tips are fetched even while hidden, because they depend only on the new
                    // login.
                    refreshHomeTips();
                    LogUtils2.d("当前登录状态改变" + action);

                    break;
                case "NOTIFY_LOGOUT":
                    LogUtils2.d("HomeFragmentReceiver  ->", "hideState->" + hidden + "   loginType->" + AccountManager.isLogin() + "   isSwitchLogin ->" + switchingLogin);
                    // Skips the reload during an account switch; the flag is cleared here whether
                    // or not the reload ran.
                    if (!hidden && !switchingLogin) {
                        refreshHome(false, false);
                    }
                    switchingLogin = false;
                    LogUtils2.d("当前登录状态改变" + action);

                    break;
                case "NOTIFY_LOGIN_CANCEL":
                    NavigationUtil.clearCacheData();
                    LogUtils2.d("HomeFragmentReceiver", "NOTIFY_LOGIN_CANCEL_V2  " + loginRequested);
                    // Example: a request made while logged out records false. If login then
                    // completes but a cancel broadcast arrives, isLogin is true and differs from
                    // the recorded value, so the page reloads; if it still matches, nothing is
                    // reloaded.
                    if (loginRequested != AccountManager.isLogin()) {
                        refreshHome(false, false);
                    }
                    break;
                case "NOTIFY_USER_LOGIN":
                    LogUtils2.d("HomeFragmentReceiver", "startLoginViewType 值 " + loginRequested);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Reloads on the report module's home-refresh action; other actions are only logged.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.d("HomeFragmentReceiver", action);
            if ("com.taobao.kepler.report.refresh.home".equals(action)) {
                refreshHome(false, false);
            }
        }
    }

    /**
     * clickItem only marks a switch as in progress; the account change itself happens inside the
     * popup. dismiss restores the down arrow set by toggleAccountSwitcher.
     */
    public AccountSwitchListener accountSwitchListener = new AccountSwitchListener() {
        @Override
        public void clickItem(AccountItem accountItem) {
            switchingLogin = true;
        }

        @Override
        public void dismiss() {
            ImageLoader2.with(mViewBinding.icLoginTop.ivUserMore.getContext()).res(R.drawable.ic_down_more_down).into(mViewBinding.icLoginTop.ivUserMore);
        }
    };


    /**
     * Converts the valid accounts into popup items, marking the logged-in user with type 1 and
     * every other account with type 0. An extra item built with true is always appended, even when
     * no valid accounts come back.
     */
    public final List<AccountItem> buildAccountList() {
        List<AccountItem> accountItemList = new ArrayList<>();
        //获取有效的账户列表
        List<account.AccountItem> validAccountList = AccountManager.getValidAccountList(1000);
        // A null or empty list skips the loop, leaving only the appended item.
        if ((validAccountList != null) && (validAccountList.size() > 0)) {
            for (int j = 0; j < validAccountList.size(); j++) {
                // The currently logged-in account gets type 1
                if (validAccountList.get(j).userId.equals(AccountManager.getLoginUserId())) {
                    accountItemList.add(new AccountItem(validAccountList.get(j), false, 1));
                } else {
                    accountItemList.add(new AccountItem(validAccountList.get(j), false, 0));
                }
            }
        }
        accountItemList.add(new AccountItem(true, 0));

        return accountItemList;
    }
}
