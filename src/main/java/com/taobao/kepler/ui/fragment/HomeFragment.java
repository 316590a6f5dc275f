/*
 * Builds the home tab: report, optimization and star modules stacked in a pull-to-refresh scroll
 * view, fed by network requests for account totals, unread message count and a banner setting,
 * plus handling of app-update broadcasts. onCreateView binds the views, and init adds the modules,
 * registers the update receiver and starts an automatic refresh 100 ms later. That refresh goes
 * through ptrHandler into loadInitData, which on its first run also schedules the update check.
 * onResume refreshes the counts and schedules the banner request. Each request field keeps the
 * latest task so a new call can cancel the old one. Update broadcasts end in handleVersionUpdate,
 * which shows an install bar, downloads silently on wifi, or asks the user at most once a day.
 */
package com.taobao.kepler.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.OpConfDTO;
import com.taobao.kepler.network.request.GetAccountAndDynamicRealTimeTotalRequest;
import com.taobao.kepler.network.request.GetIsFirstLoadRequest;
import com.taobao.kepler.network.request.GetUnReadMessageRequest;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponse;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.network.response.GetIsFirstLoadResponse;
import com.taobao.kepler.network.response.GetUnReadMessageResponse;
import com.taobao.kepler.network.response.GetUnReadMessageResponseData;
import com.taobao.kepler.ui.activity.BudgetActivity;
import com.taobao.kepler.ui.activity.ChargeAcitivty;
import com.taobao.kepler.ui.activity.MainActivity;
import com.taobao.kepler.ui.activity.MsgCenterActivity;
import com.taobao.kepler.ui.activity.StarAdgActivity;
import com.taobao.kepler.ui.activity.StarKwActivity;
import com.taobao.kepler.ui.adapter.HomeNewVersionModule;
import com.taobao.kepler.ui.adapter.HomeOptmizeModule;
import com.taobao.kepler.ui.adapter.HomeRptModule;
import com.taobao.kepler.ui.adapter.HomeStarModule;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.HomeToolbar;
import com.taobao.kepler.update.CheckUpdateBusiness;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Homepage
 */
public class HomeFragment extends BaseFragment implements SelectableFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Parent of every module view; the order of the addView calls in init is the order they appear
     * on screen.
     */
    @BindView(R.id.home_container)
    LinearLayout mainContainer;

    /**
     * The scroll view ptrHandler checks to decide whether the content is at its top and may be
     * pulled down.
     */
    @BindView(R.id.home_sv)
    ScrollView sv;

    /**
     * Looked up by hand rather than bound; it reports whether a touch falls inside the report
     * module's horizontal scroller.
     */
    private LimitLinearLayout limitLinearLayout;

    private HomeRptModule rptModule;

    private HomeStarModule starModule;

    private HomeOptmizeModule optmizeModule;

    /**
     * Created lazily by the first showSnackbar call and null until then, which is why hideSnackbar
     * checks it.
     */
    private HomeNewVersionModule newVersionModule;

    @BindView(R.id.toolbar)
    HomeToolbar toolbar;

    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;

    /**
     * Shown only after a banner bitmap has loaded, and hidden when the banner setting reports it
     * inactive.
     */
    @BindView(R.id.op_banner)
    ImageView opBanner;

    /**
     * Set by onLimitTouchListener; while true, ptrHandler refuses to refresh so a sideways swipe
     * in the report strip cannot start a pull-down.
     */
    private boolean isInLimit = false;//触摸是否位于限制区域内

    /**
     * Becomes true on the first loadInitData; it picks the first-load timing and keeps onSelect
     * idle until then.
     */
    private boolean isInited = false;

    /**
     * Latest account-totals request, kept so updateRpt can cancel it before starting another.
     */
    private KPRemoteBusiness updateRtpTask;

    private KPRemoteBusiness getUnreadMsgCountTask;

    private UpdateBroadcastReceiver updateBroadcastReceiver;

    /**
     * Position id sent in the banner request and also the key looked up in the response map.
     */
    public static final String POS_BANNER = "2";
    private KPRemoteBusiness getBannerConfTask;

    /**
     * Posted on the toolbar 2000 ms after every onResume; it is never removed, so each resume
     * queues one more banner request.
     */
    private Runnable delay20000AfterHomeLoaded = new Runnable() {
        @Override
        public void run() {
            getBannerConf();
        }
    };

    /**
     * Posted 3000 ms after the first load only, so the update check runs once per fragment
     * instance.
     */
    private Runnable delay30000AfterHomeLoaded = new Runnable() {
        @Override
        public void run() {
            CheckUpdateBusiness.check();
        }
    };

    public String getPageName() {
        return getResources().getString(R.string.page_home);
    }

    /**
     * ButterKnife.bind must come before init, since init uses the bound toolbar, ptr and
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        limitLinearLayout = (LimitLinearLayout) view.findViewById(R.id.limitLinearLayout);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Modules must be built before setLimitView, which takes the report module's scroller.
     */
    private void init() {
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle(getResources().getString(R.string.title_home));
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        ptr.setPtrHandler(ptrHandler);

        rptModule = new HomeRptModule(getActivity(), mainContainer);
        rptModule.setPageName(getPageName());

        optmizeModule = new HomeOptmizeModule(getActivity(), mainContainer);
        optmizeModule.setOnOptActionListener(onOptActionListener);

        starModule = new HomeStarModule(getActivity(), mainContainer);
        starModule.setOnStarActionListener(onStarActionListener);

        limitLinearLayout.setLimitView(rptModule.hsv);
        limitLinearLayout.setOnLimitTouchListener(onLimitTouchListener);

        // Resulting vertical order: report, optimization title and charge row, then the star
        // section between its two separators.
        mainContainer.addView(rptModule.rootView);
        mainContainer.addView(optmizeModule.titleView);
        mainContainer.addView(optmizeModule.chargeView);

        mainContainer.addView(starModule.seperator);
        mainContainer.addView(starModule.titleView);
        mainContainer.addView(starModule.starAdgView);
        mainContainer.addView(starModule.starKwView);
        mainContainer.addView(starModule.endSeperator);

        // Each view creation registers a new receiver; onDestroyView unregisters it to keep the
        // pair balanced.
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        UpdateActionHelper.registerReceiver(getActivity(), updateBroadcastReceiver);

        //100ms后开始首次加载
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UpdateActionHelper.unregisterReceiver(getActivity(), updateBroadcastReceiver);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Inside the limit area this returns false whatever the scroll position; otherwise a
            // pull is allowed only when sv is scrolled to the top.
            return isInLimit ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadInitData();
        }
    };

    private void loadInitData() {
        // The first run keeps the header open at least 1200 ms and closes it over 500 ms; later
        // pulls use 0 and 200 ms. Only the account-totals listener calls refreshComplete, so that
        // request alone decides when the header closes.
        if (!isInited){
            //首次加载 避免动画闪过
            ptr.setLoadingMinTime(1200);
            ptr.setDurationToCloseHeader(500);
            toolbar.postDelayed(delay30000AfterHomeLoaded,3000);
            isInited = true;
        } else {
            ptr.setLoadingMinTime(0);
            ptr.setDurationToCloseHeader(200);
        }
        updateRpt();
        optmizeModule.updatePredictCount();
        starModule.updateStarCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadMsgCount();
        optmizeModule.updatePredictCount();
        starModule.updateStarCount();
        toolbar.postDelayed(delay20000AfterHomeLoaded,2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onSelect() {
        if (isInited) {
            updateRpt();
            getUnreadMsgCount();
            optmizeModule.updatePredictCount();
            starModule.updateStarCount();
        }
    }


    /**
     * Keeps isInLimit in step with touches entering or leaving the report module's scroller.
     */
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

    private HomeToolbar.HomeToolbarActionListener onToolbarActionListener = new HomeToolbar.HomeToolbarActionListener() {
        @Override
        public void onTitleAction() {
        }

        @Override
        public void onRightAction() {
            gotoPage(MsgCenterActivity.class);
        }

        @Override
        public void onLeftAction() {
        }
    };

    /**
     * Needs the fragment to be attached, since getActivity is used to build the intent, start it
     * and set the slide-left transition.
     */
    private void gotoPage(Class<?> targetClass) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), targetClass);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private HomeOptmizeModule.OptActionListener onOptActionListener = new HomeOptmizeModule.OptActionListener() {
        @Override
        public void onCharge() {
            gotoPage(ChargeAcitivty.class);
        }

        @Override
        public void onPredict() {
            gotoPage(BudgetActivity.class);
        }
    };

    private HomeStarModule.StarActionListener onStarActionListener = new HomeStarModule.StarActionListener() {

        @Override
        public void onAdgClick() {
            gotoPage(StarAdgActivity.class);
        }

        @Override
        public void onKwClick() {
            gotoPage(StarKwActivity.class);
        }

        @Override
        public void onAddAdg() {
            ((MainActivity)getActivity())
                    .gotoTab(1);
        }

        @Override
        public void onAddKw() {
            ((MainActivity)getActivity())
                    .gotoTab(1);
        }
    };

    public void updateRpt() {
        // A previous request still running is cancelled first, so only the newest response reaches
        // the screen; each call gets a fresh listener.
        if (updateRtpTask != null && !updateRtpTask.isTaskCanceled()) {
            updateRtpTask.cancelRequest();
        }
        updateRtpTask = KPRemoteBusiness.build(new GetAccountAndDynamicRealTimeTotalRequest())
                .registeListener(new UpdateRptListener());
        updateRtpTask.startRequest();

    }

    /**
     * Every callback calls refreshComplete, so the refresh header closes on success, system error
     * and business error alike.
     */
    private class UpdateRptListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            ptr.refreshComplete();
            mDialogHepler.showTips(getString(R.string.mtop_sys_err));
        }

        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
            ptr.refreshComplete();
            // The raw bytes are parsed into the concrete response type; data that is null or of
            // another type fails the instanceof check and leaves the screen unchanged.
            GetAccountAndDynamicRealTimeTotalResponse rsp = (GetAccountAndDynamicRealTimeTotalResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                    GetAccountAndDynamicRealTimeTotalResponse.class);
            if (rsp.getData() instanceof GetAccountAndDynamicRealTimeTotalResponseData) {
                GetAccountAndDynamicRealTimeTotalResponseData responseData = (GetAccountAndDynamicRealTimeTotalResponseData) rsp.getData();
                optmizeModule.updateRemain(responseData.blanceFormat);
                // An empty shop name keeps the title already shown rather than blanking it.
                if (!TextUtils.isEmpty(responseData.shopName)) {
                    toolbar.setTitle(responseData.shopName);
                }
                rptModule.setFieldList(responseData.fieldList);
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            ptr.refreshComplete();
            mDialogHepler.showTips(getString(R.string.mtop_biz_err));
        }
    }

    private void getUnreadMsgCount() {
        // Same cancel-then-start pattern as updateRpt; both failure callbacks are empty, so the
        // badge keeps its previous count.
        if (getUnreadMsgCountTask != null && !getUnreadMsgCountTask.isTaskCanceled()) {
            getUnreadMsgCountTask.cancelRequest();
        }
        getUnreadMsgCountTask = KPRemoteBusiness.build(new GetUnReadMessageRequest())
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int code, MtopResponse response, Object handler) {
                    }

                    @Override
                    public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
                        // Unlike the totals listener there is no type check here; the data is cast
                        // directly to the unread-count type.
                        GetUnReadMessageResponse rsp = (GetUnReadMessageResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                                GetUnReadMessageResponse.class);
                        GetUnReadMessageResponseData unReadMessageResponseData = (GetUnReadMessageResponseData) rsp.getData();
                        toolbar.updateMsgCount(unReadMessageResponseData.result);
                    }

                    @Override
                    public void onError(int code, MtopResponse response, Object handler) {
                    }
                });
        getUnreadMsgCountTask.startRequest();
    }

    public class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Two actions are handled: a finished download shows the install bar, and a found
            // update passes its version, description and url to handleVersionUpdate.
            if (intent != null) {
                String action = intent.getAction();

                if (TextUtils.equals("com.taobao.kepler.intent.action.APKREADY", action)) {
                    showSnackbar();
                }
                else if (TextUtils.equals("com.taobao.kepler.update.HAS_UPDATE", action)) {
                    String newVersion = intent.getStringExtra("version");
                    String desc = intent.getStringExtra("desc");
                    String url = intent.getStringExtra("url");
                    handleVersionUpdate(newVersion, desc, url);
                }
            }
        }
    }

    //== 以下为处理更新使用 ====

    private synchronized void handleVersionUpdate(String versionName, String desc, String apkUrl) {
        // A non-empty description is stored for later use; versionName must be non-null because it
        // is compared with equalsIgnoreCase below.
        if (!TextUtils.isEmpty(desc)) {
            AppPreferences.putString("pvk_update_ready_version_desc", desc);
        }

        // APP 已下载, 则提示我们安装最新版本
        if (versionName.equalsIgnoreCase(AppPreferences.getString("pvk_update_ready_version", ""))) {
            // When the stored ready version matches and the apk file is in the cache folder, the
            // install bar is shown and nothing is downloaded again.
            File updateFolder = UpdateCacheUtils.getCacheDirectory(getActivity());
            File apkFile = new File(updateFolder, "alimama.apk");
            if (apkFile.exists()) {
                showSnackbar();
                return;
            }
        }

        // Reached when no matching apk exists, so any install bar from an older download is
        // removed first.
        hideSnackbar();

        // On wifi the download starts at once with the silent flag set, with no dialog.
        if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(getActivity()))) {
            // 当前用户正处于wifi网络环境下, 则直接开始静默下载
            Intent wallIntent = new Intent(getActivity(), DownloadService.class);
            wallIntent.putExtra("url", apkUrl);
            wallIntent.putExtra("version", versionName);
            wallIntent.putExtra("isSlient", true);
            getActivity().startService(wallIntent);
        } else {
            // 当前用户处于非wifi网络, 则根据日期, 提示对方发现新版
            if (TextUtils.isEmpty(desc)) {
                // Fallback text used when the broadcast carried no description.
                desc = "亲，有新版本了！立即下载体验更新吧！";
            }
            // Fixed-width, zero-padded year-month-day strings sort in date order, so a greater
            // string means a later day; after an alert is shown, later calls that day compare
            // equal and are skipped.
            String todayDate = String.format("%s", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            String logInfo = "alert date: " + todayDate;
            // The daily alert also needs the remote switch read by isNotWifiAlert to be open.
            if (isNotWifiAlert() && todayDate.compareToIgnoreCase(
                    AppPreferences.getString("pvk_update_alert_date", "")) > 0) {
                alertNewVersion(desc, apkUrl, versionName);
                AppPreferences.putString("pvk_update_alert_date", todayDate);
            }
        }
    }

    private void showSnackbar() {
        // The module is created once and reused; the click listener is set again each time because
        // hideSnackbar clears it.
        if (newVersionModule == null){
            newVersionModule = new HomeNewVersionModule(getActivity(),mainContainer);
        }
        newVersionModule.setOnClickListener(onUpgradeConfirmListener);
        newVersionModule.show();
    }

    private void hideSnackbar() {
        // Clears the listener as well as hiding, so a stale bar cannot start an install.
        if (newVersionModule != null){
            newVersionModule.setOnClickListener(null);
            newVersionModule.hide();
        }
    }

    private void alertNewVersion(String desc, final String url, final String version) {
        // Two-step flow: this dialog offers the update, then notWifiNetwork2ndConfirm warns about
        // mobile data, and only its confirm button starts a non-silent download.
        mDialogHepler.confirm("发现新版本", desc, "以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogHepler.dismiss();
            }
        }, "立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notWifiNetwork2ndConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 开始下载
                        Intent wallIntent = new Intent(getActivity(), DownloadService.class);
                        wallIntent.putExtra("url", url);
                        wallIntent.putExtra("version", version);
                        wallIntent.putExtra("isSlient", false);
                        getActivity().startService(wallIntent);
                    }
                });
            }
        });
    }

    /**
     * 处理升级过程, 当用户发起升级, 或者由用户确定下载新版本apk后需要提醒用户的流程
     *
     * @param onClickListener 当二次确认完成后相关下载逻辑
     */
    private void notWifiNetwork2ndConfirm(View.OnClickListener onClickListener) {
        // The cancel button only dismisses; the given listener runs when the user chooses to
        // continue.
        mDialogHepler.confirm("温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "取消下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogHepler.dismiss();
                    }
                }, "继续下载", onClickListener);
    }

    private boolean isNotWifiAlert() {
        // Reads a remote configuration value with default "open", so alerts stay on unless the
        // setting holds some other value.
        String isNotWifiAlert = OrangeConfig.getInstance().getConfig(
                "appconfig", "not_wifi_alert", "open"
        );
        return "open".equalsIgnoreCase(isNotWifiAlert);
    }

    private View.OnClickListener onUpgradeConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Logs the confirm tap, then opens the cached apk with the package-archive MIME type
            // so the system installer handles it.
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                    "Page_Home",
                    "ConfirmUpdate");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            File updateFolder = UpdateCacheUtils.getCacheDirectory(getActivity());
            // Same folder and file name that handleVersionUpdate checks, so the bar and the
            // installer refer to one file.
            File apkFile = new File(updateFolder, "alimama.apk");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            // NEW_TASK starts the installer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    //===开屏引导===
    private void getBannerConf(){
        // Cancels any pending banner request, then asks for the single banner position.
        if (getBannerConfTask != null && !getBannerConfTask.isTaskCanceled()) {
            getBannerConfTask.cancelRequest();
        }

        List<String> positions = new ArrayList<>();
        positions.add(POS_BANNER);

        GetIsFirstLoadRequest req = new GetIsFirstLoadRequest();
        req.positionIds = positions;

        getBannerConfTask = KPRemoteBusiness.build(req)
                .registeListener(new GetSplashConfListener());

        getBannerConfTask.startRequest();
    }

    /**
     * Both failure callbacks are empty, so a failed request leaves the banner as it was.
     */
    private class GetSplashConfListener implements IRemoteBaseListener{

        @Override
        public void onSystemError(int code, MtopResponse response, Object o) {

        }

        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object o) {
            GetIsFirstLoadResponse rsp = (GetIsFirstLoadResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), GetIsFirstLoadResponse.class);
            // The data is cast unchecked to a map keyed by position id; when the key is missing
            // nothing changes.
            Map<String,OpConfDTO> res = (Map<String,OpConfDTO>)rsp.getData();
            if (res != null && res.containsKey(POS_BANNER)){
                OpConfDTO banner = res.get(POS_BANNER);
                // Status "1" loads and shows the image; any other value hides the banner.
                if (TextUtils.equals("1",banner.activityStatus)){
                    loadBanner(banner.imgUrl);
                } else {
                    hideBanner();
                }
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object o) {

        }
    }

    private void loadBanner(String url){
        // Glide is tied to this fragment's lifecycle; the banner becomes visible only once a
        // bitmap arrives.
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> glideAnimation) {
                applyBitmap(bmp);
            }

            public void applyBitmap(@Nullable Bitmap bitmap) {
                // Avoid setting null, since this will actually cause the current drawable to be cleared.
                if (bitmap != null && !bitmap.isRecycled()) {
                    opBanner.setImageBitmap(bitmap);
                    showBanner();
                }
            }
        });
    }

    private void showBanner(){
        // Sets visibility only when it differs from the current value.
        if (opBanner.getVisibility() != View.VISIBLE)
            opBanner.setVisibility(View.VISIBLE);
    }

    private void hideBanner(){
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        if (opBanner.getVisibility() != View.GONE)
            opBanner.setVisibility(View.GONE);
    }
}
