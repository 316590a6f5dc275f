/*
 * Runs the home tab: a pull-to-refresh cycle loads account totals, the warning count and widget
 * data, then fills the balance, report, shortcut menu and banner views. When the refresh completes
 * it shows the one-time menu guide, runs any protocol guide queued by the protocol-state request,
 * and may add a notification-permission popup. Resume adds pattern-lock auth, a delayed
 * splash-config check and, after the first load, refreshes of unread count, totals and warnings.
 * Update broadcasts drive a new-version bar, a silent Wi-Fi download or a once-a-day dialog. Two
 * response handlers share the menu list, and banner touches set a flag that blocks pull-down.
 */
package com.taobao.kepler.ui.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.MediaAudioPlayerService;
import com.taobao.kepler.network.model.MAudioCourseDTO;
import com.taobao.kepler.R;
import com.taobao.kepler.valuewidget.ValueWidgetHelper;
import app.prefs.AppPreferences;
import app.prefs.LocusSecurityManager;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.ClickableBanner;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.model.OpConfDTO;
import com.taobao.kepler.network.request.GetIsFirstLoadRequest;
import com.taobao.kepler.network.request.GetprotocalstateRequest;
import com.taobao.kepler.network.response.GetCampaignWarningCountResponse;
import com.taobao.kepler.network.response.GetCampaignWarningCountResponseData;
import com.taobao.kepler.network.response.GetIsFirstLoadResponse;
import com.taobao.kepler.network.response.GetUnReadMessageResponse;
import com.taobao.kepler.network.response.GetUnReadMessageResponseData;
import com.taobao.kepler.network.response.GetaccounttotalResponseData;
import com.taobao.kepler.network.response.GetprotocalstateResponse;
import com.taobao.kepler.network.response.GetprotocalstateResponseData;
import com.taobao.kepler.network.response.GetwidgetdataResponseData;
import com.taobao.kepler.push.WidgetNotificationBroadcastReceiver;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.WidgetRequests;
import com.taobao.kepler.ui.ViewWrapper.AccountOptimizeBubble;
import com.taobao.kepler.ui.viewwrapper.DividerLineViewWrapper;
import com.taobao.kepler.ui.ViewWrapper.HomeCostModule;
import com.taobao.kepler.ui.viewwrapper.HomeMenuModule;
import com.taobao.kepler.ui.viewwrapper.CellSeparatorViewWrapper;
import com.taobao.kepler.ui.adapter.HomeNewVersionModule;
import com.taobao.kepler.ui.adapter.MenuGridViewAdapter;
import com.taobao.kepler.ui.model.NavItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.Banner;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.guide.GuideCannotSignProtocolComponent;
import com.taobao.kepler.ui.view.guide.GuideProtocolBtnComponent;
import com.taobao.kepler.ui.view.guide.GuideSignProtocolAndChargeComponent;
import com.taobao.kepler.ui.view.guide.QuickEnterHereComponent;
import com.taobao.kepler.ui.view.locus.SignatureType;
import com.taobao.kepler.ui.view.popup.NotificationCheckPop;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.widget.report.ReportBuilder;
import com.taobao.kepler.ui.view.toolbar.HomeToolbar;
import com.taobao.kepler.update.CheckUpdateBusiness;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.BackPressExitHandler;
import com.taobao.kepler.utils.BackPressExitHelper;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.utils.LocationHelper;
import com.taobao.kepler.video.util.KeyValueUtils;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import app.notification.builder.lib.core.NotificationBuilder;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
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

import rx.Observable;

/**
 * Implements Handler.Callback only so the handler can be built with this activity; the handler is
 * used for delayed runnables, not messages.
 */
public class MainTabHomeActivity extends MainTabBaseActivity implements Handler.Callback {
    /**
     * Image ratio handed to the banner launcher each time a non-empty banner list arrives.
     */
    public static final float BANNER_IMAGE_RATIO = 0.16f;

    /**
     * Position id sent in the splash-config request, and also the key looked up in the response
     * map.
     */
    public static final String POS_SPLASH = "1";

    /** Server time for the home menu badges; null until known, then the menu uses the device clock. */
    public Date currentServerDate;

    /**
     * Bound by ButterKnife in onCreate, so none of these views may be touched before that call.
     */
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    HomeToolbar toolbar;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.home_sv)
    ScrollView sv;
    @BindView(R.id.limitLinearLayout)
    LimitLinearLayout limitLinearLayout;
    @BindView(R.id.notification_check_container)
    FrameLayout notificationCheckContainer;
    @BindView(R.id.new_version_container)
    FrameLayout newVersionContainer;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    @BindView(R.id.home_cost_module)
    HomeCostModule homeCostModule;
    @BindView(R.id.speaker_text)
    TextView speakerText;
    @BindView(R.id.speaker_bar)
    LinearLayout speakerBar;
    @BindView(R.id.switch_product)
    View switchProduct;
    @BindView(R.id.audio_bar)
    LinearLayout audioBar;
    @BindView(R.id.audio_text)
    TextView audioText;

    /**
     * Taken from the menu module in init; it shows the shared menus list through
     * menuGridViewAdapter.
     */
    private GridView gridView;
    private FrameLayout mBannerContainer;
    /**
     * Built in init with the real-time data header; its rows are replaced by every account-total
     * response.
     */
    private ReportBuilder reportFormBuilder;

    private HomeMenuModule homeMenuModule;

    /**
     * Created first in onCreate; only the delayed splash check is posted to it, and onDestroy
     * clears it.
     */
    private Handler mHandler;
    private BackPressExitHelper appExitProxy;
    /**
     * Posted 3 seconds after each resume unless the resume follows a return from the splash page.
     */
    private Runnable delay3sToCheckSplashConfig = MainTabHomeRunnable.create(this);
    /**
     * Set when the splash page returns a result; the next onResume consumes it and skips
     * scheduling another splash check.
     */
    private boolean mSplashReturnFlag;
    /**
     * True while a banner child has asked its parent not to intercept touches; while true,
     * pull-to-refresh is refused.
     */
    private boolean isInLimit = false;//限制的view区域内

    /**
     * Stays false until the first loadInitData; it picks the first-load refresh timings and gates
     * the extra requests in onResume.
     */
    private boolean isInited = false;// 启动首页后这个变量已经为true
    /**
     * Posted once, 3 seconds after the first load only.
     */
    private Runnable delay3sAfterHomeLoaded = MainTabStartRunnable.create();
    /**
     * Set by the protocol-state response and run then cleared at the next refresh completion. A
     * response that arrives after a refresh has finished therefore waits for the following
     * refresh.
     */
    private Runnable mShowProtocolGuideRunnable = null;
    /**
     * Created lazily by the first showOptimizeBubble and reused afterwards.
     */
    private AccountOptimizeBubble accountOptimizeBubble;
    /**
     * Created lazily by the first showNewVersionBar; hideNewVersionBar does nothing while it is
     * null.
     */
    private HomeNewVersionModule newVersionModule;

    /**
     * Toolbar actions: the title does nothing, the right action opens the message center, and the
     * left action opens the scanner after a camera permission check.
     */
    private HomeToolbar.HomeToolbarActionListener onToolbarActionListener = new HomeToolbar.HomeToolbarActionListener() {

        @Override
        public void onTitleAction() {
        }

        @Override
        public void onRightAction() {
            KeplerUtWidget.utWidget(MainTabHomeActivity.class, "Message");
            MsgCenterActivity.launchActivity(MainTabHomeActivity.this);
        }

        @Override
        public void onLeftAction() {
            // The permission result is delivered as a Boolean to onCameraPermissionResult.
            new RxPermissions(MainTabHomeActivity.this).request(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult);
        }

        // On grant it logs the click and opens the scanner; on denial it only shows a toast and
        // does not ask again.
        void onCameraPermissionResult(Boolean granted) {
            if (granted) {
                KeplerUtWidget.utWidget(MainTabHomeActivity.class, "Scan");
                gotoPage(QRcodeScanActivity.class);
            } else {
                Toast.makeText(MainTabHomeActivity.this, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Toggled both by the banner container in init and by limitLinearLayout; ptrHandler reads the
     * resulting isInLimit flag.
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

    private View.OnClickListener onUpgradeConfirmListener = this::confirmUpdateInstall;

    private View.OnClickListener rechargeListener = this::rechargeClick;

    /**
     * Handles the splash-config reply by parsing the raw bytes again into the first-load response
     * type. Errors are ignored, so a failed request simply shows no splash.
     */
    private class GetSplashConfListener implements IRemoteBaseListener {

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            BaseOutDo response = MtopConvert.jsonToOutputDO(
                    mtopResponse.getBytedata(), GetIsFirstLoadResponse.class);

            // The data is read as a raw map keyed by position id; a missing map or missing splash
            // key means nothing is launched.
            Map opConfDTOMap = (Map) response.getData();
            if (opConfDTOMap != null && opConfDTOMap.containsKey(POS_SPLASH)) {
                OpConfDTO confDTO = (OpConfDTO) opConfDTOMap.get(POS_SPLASH);
                // Launches only when isLoaded is "0" and activityStatus is "1". For example "0"
                // and "1" opens the splash page, while isLoaded "1" skips it whatever the status.
                if (TextUtils.equals("0", confDTO.isLoaded)
                        && TextUtils.equals("1", confDTO.activityStatus)) {
                    loadSplash(confDTO.imgUrl, confDTO.clickUrl, confDTO.activityId);
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    /**
     * Keeps the latest splash request so getSplashConf can cancel one still in flight before
     * starting the next.
     */
    private KPRemoteBusiness getSplashConfTask;

    /**
     * Fired by the delayed runnable; it requests only while isActivting() reports true, so a check
     * firing after the page lost focus sends nothing.
     */
    void checkSplashConfigIfActive() {
        if (isActivting()) {
            getSplashConf();
        }
    }

    static void checkUpdate() {
        CheckUpdateBusiness.check();
    }

    /**
     * Logs the confirm click, then asks the system installer to open the downloaded package in the
     * update cache directory; NEW_TASK is added to the intent.
     */
    void confirmUpdateInstall(View v) {
        UTHitBuilders.UTControlHitBuilder hitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Home", "ConfirmUpdate");
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        File dir = UpdateCacheUtils.getCacheDirectory(this);
        File file = new File(dir, "alimama.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * With a stored sign token, recharge first goes through the protocol page with the charge
     * route, the token being parsed as an integer seller type. Without a token it opens the charge
     * page directly.
     */
    void rechargeClick(View v) {
        KeplerUtWidget.utWidget(MainTabHomeActivity.class, "Recharge");
        String signToken = AppPreferences.getProtocolNeedSignToken();

        if (!TextUtils.isEmpty(signToken)) {
            ProtocolActivity.invoke(this, Integer.parseInt(signToken), "http://h5.portal.example/index.html/#!/charge?value=500");
        } else {
            gotoPage(ChargeAcitivty.class);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * onCreate creates the handler, binds views, handles a notification intent, queues the first
     * refresh and wires everything in init. The first refresh is posted 100 ms later, so it runs
     * after init has installed ptrHandler.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(this);

        LocationHelper.getInstance(this);

        setContentView(R.layout.fragment_home);

        ButterKnife.bind(this);

        appExitProxy = new BackPressExitHandler(this);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);

        handlerIntent(getIntent());
        // isInited is false on every fresh instance, so this always queues the automatic first
        // refresh.
        if (!isInited) {
            toolbar.postDelayed(this::autoRefreshPtr, 100);
        }

        ButterKnife.bind(this, this);
        // The click handler opens the detail of whatever course the audio service is playing.
        audioBar.setOnClickListener(MainTabHomeAudioClickListener.create(this));

        init();
    }

    /** Shows the audio bar while the audio service plays a course in the background. */
    private void checkAudioBackgroundPlaying() {
        MediaAudioPlayerService service = MediaAudioPlayerService.Companion.getInstance();
        // Only an MAudioCourseDTO counts; any other playing type, or no service, hides the bar.
        boolean playing = service != null && service.isPlaying() && service.getPlayingDto() instanceof MAudioCourseDTO;
        audioBar.setVisibility(playing ? View.VISIBLE : View.GONE);
        if (playing) {
            audioText.setText(((MAudioCourseDTO) service.getPlayingDto()).videoName);
        }
    }

    /** The audio bar opens the detail of the course the audio service plays in the background. */
    void _lambda$checkAudioBackgroundPlaying$46(View view) {
        MediaAudioPlayerService service = MediaAudioPlayerService.Companion.getInstance();
        // A missing service or nothing playing makes the click do nothing.
        if (service != null && service.getPlayingDto() != null) {
            launchDTO(AudioDetailActivity.class, service.getPlayingDto());
        }
    }

    /**
     * autoRefresh triggers ptrHandler.onRefreshBegin, which runs loadInitData.
     */
    void autoRefreshPtr() {
        ptr.autoRefresh();
    }

    /**
     * Notification taps that reach an existing instance go through the same routing as at
     * creation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlerIntent(intent);
    }

    /**
     * Empty so this tab page opens with no custom transition.
     */
    @Override
    public void overrideActivityCreateTransition() {
        // do nothing
    }

    @Override
    public void overrideActivityDestroyTransition() {
        // do nothing
    }

    /**
     * Only the splash request code sets the flag; other results pass through untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SplashActivity.REQ_CODE) {
            mSplashReturnFlag = true;
        }
    }

    /**
     * On each resume: refresh the audio bar, demand pattern-lock auth if it is still pending,
     * schedule or skip the splash check, restart location and, after the first load, refresh the
     * badges and account data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkAudioBackgroundPlaying();

        // The auth page opens only when a lock pattern is required and has not yet been passed in
        // this app lifecycle.
        if (LocusSecurityManager.getInstance().isNeedLocusPwd()
                && !LocusSecurityManager.getInstance().isLifecycleAuth()) {
            gotoLocusAuth();
        }

        // The flag suppresses exactly one scheduling, then clears itself.
        if (mSplashReturnFlag) {
            mSplashReturnFlag = false;
        } else {
            mHandler.postDelayed(delay3sToCheckSplashConfig, 3 * 1000);
        }

        LocationHelper.getInstance(this).startLocation();
        // Before the first load these calls are skipped; loadInitData already fetches totals and
        // warnings.
        if (isInited) {
            getUnreadMsgCount();
            getAccountTotalInfo();
            getAccountOptimizationInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationHelper.getInstance(this).stopLocation();
    }

    /**
     * Pending callbacks are removed so a queued splash check cannot run on a destroyed page, and
     * the receiver registered in init is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LocationHelper.getInstance(this).destroy();
        UpdateActionHelper.unregisterReceiver(this, updateBroadcastReceiver);
    }

    /**
     * Opens the pattern auth page in identify mode, flagged as an app-lifecycle check, with no
     * transition animation.
     */
    private void gotoLocusAuth() {
        Bundle bundle = new Bundle();
        bundle.putInt("authStep", SignatureType.IDENTIFY.getIndex());
        bundle.putBoolean("isFromApp", true);
        bundle.putBoolean("isForAppLifecycleAuth", true);

        Intent intent = new Intent();
        intent.setClass(this, LocusAuthActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Handles intents marked isFromNotify and returns true for all of them, false otherwise. A
     * message id is reported as clicked, then a navUrl is routed if present. Without one, a valid
     * custId opens a message page, and a custId of -1 opens nothing.
     */
    private boolean handlerIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getBoolean("isFromNotify", false)) {
                String agooMsgId = intent.getStringExtra("agooMsgId");
                if (!TextUtils.isEmpty(agooMsgId)) {
                    TaobaoRegister.clickMessage(this, agooMsgId, "");
                }

                String navUri = intent.getStringExtra("navUrl");
                if (!TextUtils.isEmpty(navUri)) {
                    UriProcessor.getProcessor().invokeUriWithDefaultHandler(this, navUri);
                    return true;
                } else {
                    long custId = bundle.getLong("custId", -1);
                    // -1 is the default used when no custId was supplied.
                    if (custId != -1) {
                        Intent newIntent = new Intent(intent);
                        newIntent.setAction(Intent.ACTION_VIEW);
                        newIntent.setPackage(ApplicationHelper.getApplication().getPackageName());
                        // When the notified customer is the active account, for example both 1001,
                        // the message detail opens; any other id opens the message center.
                        if (custId == AccountManager.getInstance().getActiveAccountForDb().getCustId()) {
                            newIntent.setClass(this, MsgDetailActivity.class);
                        } else {
                            newIntent.setClass(this, MsgCenterActivity.class);
                        }

                        // SINGLE_TOP lets an already-top message page receive the intent instead
                        // of stacking a copy.
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(newIntent);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Back is always consumed, so the system never finishes this activity on it. With more than
     * one child in the window content, something is layered over the page and the press does
     * nothing. Otherwise only the first, non-repeated press goes to the two-press exit helper.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 拦截返回键
            case KeyEvent.KEYCODE_BACK:
                ViewGroup contentInTheWindow = (ViewGroup) findViewById(android.R.id.content);
                if (contentInTheWindow.getChildCount() > 1) {
                    break;
                }
                if (event.getRepeatCount() <= 0) {
                    appExitProxy.exitBy2Click();
                }
                break;
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private static final String TAG = MainTabHomeActivity.class.getSimpleName();

    /**
     * No messages are handled; returning false leaves them unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * APK-ready broadcasts show the new-version bar; update-available broadcasts pass version,
     * description and URL to handleVersionUpdate. Other actions are ignored.
     */
    public class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String actionLog = "" + action;
                if (TextUtils.equals("com.taobao.kepler.intent.action.APKREADY", action)) {
                    showNewVersionBar();
                } else if (TextUtils.equals("com.taobao.kepler.update.HAS_UPDATE", action)) {
                    String targetVersion = intent.getStringExtra("version");
                    String desc = intent.getStringExtra("desc");
                    String url = intent.getStringExtra("url");

                    handleVersionUpdate(targetVersion, desc, url);
                }
            }
        }
    }

    /**
     * Created and registered in init, and unregistered in onDestroy.
     */
    private UpdateBroadcastReceiver updateBroadcastReceiver;

    /**
     * When a newer package is ready, shows an install dialog whose text is the saved release note
     * with each "<br/>" turned into a line break, or a default message when no note is saved.
     */
    public synchronized void versionUpdateExitConfirm() {
        if (isNewVersionApkReady()) {
            String release_note = AppPreferences.getString("pvk_update_ready_version_desc", "");
            if (!TextUtils.isEmpty(release_note)) {
                release_note = release_note.replaceAll("<br/>", "\n");
            } else {
                release_note = "亲，新版本已准备，请您安装!";
            }
            mDialogHepler.confirm("发现新版本", release_note, "以后再说", MainTabHomeVersionExitClickListener.create(this),
                    "立即安装", MainTabHomeVersionConfirmClickListener.create(this));
        }
    }

    void dismissVersionExitDialog(View v) {
        mDialogHepler.dismiss();
    }

    /**
     * Same installer intent as confirmUpdateInstall but without analytics; used by the exit
     * dialog.
     */
    void installUpdateApk(View v) {
        File dir = UpdateCacheUtils.getCacheDirectory(this);
        File file = new File(dir, "alimama.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Ready means three things: a saved ready-version name, compareVersion of the fixed current
     * name "1.5.0" against it being negative, and the package file present in the update cache. An
     * empty name returns false at once.
     */
    private boolean isNewVersionApkReady() {
        String name = AppPreferences.getString("pvk_update_ready_version", "");
        if (!TextUtils.isEmpty(name)) {
            String curName = "1.5.0";
            if (UpdateActionHelper.compareVersion(curName, name) < 0) {
                File dir = UpdateCacheUtils.getCacheDirectory(this);
                File file = new File(dir, "alimama.apk");
                return file.exists();
            }
        }
        return false;
    }

    /**
     * Cancels any unfinished splash request before sending a new one that asks only for the splash
     * position.
     */
    private void getSplashConf() {
        if (getSplashConfTask != null && !getSplashConfTask.isTaskCanceled()) {
            getSplashConfTask.cancelRequest();
        }

        List<String> posIds = new ArrayList<>();
        posIds.add(POS_SPLASH);
        GetIsFirstLoadRequest request = new GetIsFirstLoadRequest();
        request.positionIds = posIds;

        getSplashConfTask = KPRemoteBusiness.build(request).registeListener(new GetSplashConfListener());
        getSplashConfTask.startRequest();
    }

    private void loadSplash(String picUrl, String clickUrl, String activityId) {
        SplashActivity.launchActivity(this, picUrl, clickUrl, activityId);
    }

    /**
     * Fetches widget data and shows it as a real-time widget notification; completion and errors
     * are ignored.
     */
    private void widgetStartUp() {
        WidgetRequests.GetwidgetdataRequest().subscribe(new rx.j() {
            @Override
            public void onNext(Object response) {
                onWidgetData((GetwidgetdataResponseData) response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void onWidgetData(GetwidgetdataResponseData response) {
                WidgetNotificationBroadcastReceiver.showWidget(MainTabHomeActivity.this, response, WidgetNotificationBroadcastReceiver.REAL_TIME);
            }
        });
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.page_home);
    }

    /**
     * Wires the toolbar and pull handler, then builds the page body in a fixed order: menu grid,
     * divider, banner container, separator and report. It finally registers the update receiver
     * and starts the one-time protocol-state request.
     */
    private void init() {

        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle(getResources().getString(R.string.title_home));
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        ptr.setPtrHandler(ptrHandler);
        ptr.universalHeader.setBlueStyle();

        homeCostModule.cellHomeItemChargeGo.setOnClickListener(rechargeListener);

        // A banner container that reports touch ownership. A new touch-down clears the limit flag,
        // and a child asking the parent not to intercept sets it, so swiping a banner cannot start
        // a pull-to-refresh.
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
        // The adapter is given the shared menus list itself; the response handlers mutate that
        // list and then call notifyDataSetChanged.
        menuGridViewAdapter = new MenuGridViewAdapter(this, R.layout.home_menu_grid_item_layout, menus);
        ((GridViewWithHeaderAndFooter) gridView).setExpanded(true);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(menuGridViewAdapter);
        gridView.setOnItemClickListener(MainTabHomeItemClickListener.create(this));
        limitLinearLayout.setOnLimitTouchListener(onLimitTouchListener);

        mainContainer.addView(homeMenuModule.getView());
        mainContainer.addView(DividerLineViewWrapper.newInstance(LayoutInflater.from(this), mainContainer));
        mainContainer.addView(mBannerContainer);
        mainContainer.addView(CellSeparatorViewWrapper.newInstance(LayoutInflater.from(this), mainContainer));

        // The report form gets the real-time data header inflated without a parent, and item
        // clicks go to onReportItemClick.
        reportFormBuilder = ReportBuilder.build(this, 4)
                .addFormHeader(LayoutInflater.from(this).inflate(R.layout.home_real_time_data_layout, null, false))
                .setRecyclerItemClick(MainTabHomeRecyclerItemClickListener.create(this));
        reportFormBuilder.getTarget().setBackgroundColor(Color.WHITE);
        mainContainer.addView(reportFormBuilder.getTarget());

        // 更新广播监听
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        UpdateActionHelper.registerReceiver(this, updateBroadcastReceiver);

        // Its result is only queued in mShowProtocolGuideRunnable; nothing shows until a refresh
        // completes.
        checkProtocolStates();
    }

    /**
     * Logs the entry name, then routes its URL, falling back to the default handler when the first
     * processor returns false.
     */
    void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavItem item = (NavItem) parent.getItemAtPosition(position);
        KeplerUtWidget.utWidget(this, "Entrance", "name", item.title);

        if (!UriProcessor.getProcessor().invokeUri(this, item.naviUrl)) {
            UriProcessor.getProcessor().invokeUriWithDefaultHandler(this, item.naviUrl);
        }
    }

    /**
     * An item with no data is logged and opened with an empty key.
     */
    void onReportItemClick(RecyclerItemHolder holder, int position) {
        MKeyValueDTO item = (MKeyValueDTO) holder.data;

        String key = "";
        if (item != null) {
            key = item.key;
        }
        KeplerUtWidget.utWidget(this, key);

        ReportFormActivity.launchActivity(this, key);
    }

    private Guide guide;

    /**
     * Runs after every refresh but shows only while the home-guide preference is unset and the
     * grid has items. Dismissal sets the preference, so the guide appears at most once.
     */
    public void showMenuGuide() {
        if (!AppPreferences.isHomeGuide() && homeMenuModule.gridView.getAdapter().getCount() != 0) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(homeMenuModule.getView())
                    .setHighTargetPaddingTop(DensityUtils.dp2px(10))
                    .setAlpha(150)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    AppPreferences.setHomeGuide(true);
                }
            });
            builder.addComponent(QuickEnterHereComponent.create(LayoutInflater.from(this)));
            builder.setHighTargetCorner(DensityUtils.dp2px(4));
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(this);
        }
    }

    /**
     * The first call sets a 1200 ms minimum loading time and a 500 ms header close, posts the
     * 3-second runnable and marks the page inited. Later calls use 0 and 200 ms so manual
     * refreshes feel instant. Both paths then fetch totals, warnings and widget data.
     */
    private void loadInitData() {
        if (!isInited) {
            ptr.setLoadingMinTime(1200);
            ptr.setDurationToCloseHeader(500);
            toolbar.postDelayed(delay3sAfterHomeLoaded, 3000);
            isInited = true;
        } else {
            ptr.setLoadingMinTime(0);
            ptr.setDurationToCloseHeader(200);
        }

        getAccountTotalInfo();
        getAccountOptimizationInfo();

        // widget弹出
        widgetStartUp();
    }

    private void gotoPage(Class<?> tClass) {
        Intent intent = new Intent();
        intent.setClass(this, tClass);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Parses the unread count from the raw response bytes and shows it on the toolbar; errors are
     * ignored.
     */
    private void getUnreadMsgCount() {
        RxRequest.getUnReadMessageRequest().subscribe(new rx.j() {
            @Override
            public void onNext(Object response) {
                handleUnreadMsg((MtopResponse) response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleUnreadMsg(MtopResponse response) {
                GetUnReadMessageResponseData data = (GetUnReadMessageResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(), GetUnReadMessageResponse.class).getData();
                toolbar.updateMsgCount(data.result);
            }
        });
    }

    /**
     * A positive warning count puts the optimize entry at the front of the menu and shows the
     * bubble. A null or zero count hides the bubble but leaves the entry. Data of another type is
     * ignored.
     */
    public void getAccountOptimizationInfo() {
        RxRequest.getCampaignWarningCountRequest().subscribe(new rx.j() {
            @Override
            public void onNext(Object response) {
                handleWarningCount((MtopResponse) response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleWarningCount(MtopResponse response) {
                BaseOutDo mtopBaseReturn = MtopConvert.jsonToOutputDO(response.getBytedata(), GetCampaignWarningCountResponse.class);
                Object data = mtopBaseReturn.getData();
                if (data instanceof GetCampaignWarningCountResponseData) {
                    GetCampaignWarningCountResponseData d = (GetCampaignWarningCountResponseData) data;
                    if (d.result != null && d.result > 0) {
                        // The contains check keeps the entry from being inserted twice when
                        // warnings arrive on successive refreshes.
                        if (!menus.contains(accountOptimizeMenuItem)) {
                            menus.add(0, accountOptimizeMenuItem);
                            menuGridViewAdapter.notifyDataSetChanged();
                        }
                        showOptimizeBubble(d.result, "计划因预算不足即将下线，排名下跌");
                    } else {
                        hideOptimizeBubble();
                    }
                }
            }
        });
    }

    /**
     * Loads account totals. Both success and error end the refresh animation, and an error shows a
     * system-error or business-error tip depending on its kind.
     */
    private void getAccountTotalInfo() {
        RxRequest.GetaccounttotalRequest().subscribe(new rx.j() {
            @Override
            public void onNext(Object response) {
                handleAccountTotal((GetaccounttotalResponseData) response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxThrowable throwable = RxThrowable.fromThrowable(e);
                if (throwable.isSysErr) {
                    ptr.refreshComplete();
                    mDialogHepler.showTips(getString(R.string.mtop_sys_err));
                } else {
                    ptr.refreshComplete();
                    mDialogHepler.showTips(getString(R.string.mtop_biz_err));
                }
            }

            public void handleAccountTotal(GetaccounttotalResponseData data) {
                ptr.refreshComplete();

                // Balance and, below, the realtime cost come from the same DTO; the title changes
                // only when a shop name is present.
                homeCostModule.balance.setText(data.mAccountRealTimeTotalDTO.blanceFormat);
                if (!TextUtils.isEmpty(data.mAccountRealTimeTotalDTO.shopName)) {
                    toolbar.setTitle(data.mAccountRealTimeTotalDTO.shopName);
                }

                reportFormBuilder.setData(data.mAccountRealTimeTotalDTO.fieldList);
                // The first field keyed "cost" fills the cost label; without one the label keeps
                // its previous text.
                for (MKeyValueDTO item : data.mAccountRealTimeTotalDTO.fieldList) {
                    if (item.key.equals("cost")) {
                        homeCostModule.realTimeCost.setText(item.value);
                        break;
                    }
                }

                // Rebuilds the menu but keeps the optimize entry at the front if a warning
                // response already added it. For example [optimize, A, B] with a new list [C]
                // becomes [optimize, C].
                if (menus.contains(accountOptimizeMenuItem)) {
                    menus.clear();
                    menus.add(accountOptimizeMenuItem);
                } else {
                    menus.clear();
                }

                // An empty or missing entry list hides the whole menu module.
                if (data.functionEnterList != null && data.functionEnterList.size() > 0) {
                    homeMenuModule.getView().setVisibility(View.VISIBLE);
                    Observable.from(data.functionEnterList).forEach(this::addBanner);
                    menuGridViewAdapter.notifyDataSetChanged();
                } else {
                    homeMenuModule.getView().setVisibility(View.GONE);
                }

                // Banners are relaunched into the shared container on each non-empty list; an
                // empty list hides the container.
                if (data.bannerList != null && data.bannerList.size() != 0) {
                    mBannerContainer.setVisibility(View.VISIBLE);
                    new Banner.BannerLauncher(MainTabHomeActivity.this, data.bannerList, null, mBannerContainer, BANNER_IMAGE_RATIO).invoke();
                } else {
                    mBannerContainer.setVisibility(View.GONE);
                }
            }

            void addBanner(ClickableBanner banner) {
                NavItem item = new NavItem(banner.name, banner.imgUrl, banner.clickUrl);
                menus.add(item);
            }
        });
    }

    /**
     * Saves any description, then shows the bar if this exact version is already downloaded.
     * Otherwise it hides the bar and either downloads silently on Wi-Fi or, on other networks,
     * shows an alert at most once per day.
     */
    private synchronized void handleVersionUpdate(String version, String desc, String url) {
        if (!TextUtils.isEmpty(desc)) {
            AppPreferences.putString("pvk_update_ready_version_desc", desc);
        }

        // Version names are compared ignoring case against the saved ready version.
        if (version.equalsIgnoreCase(AppPreferences.getString("pvk_update_ready_version", ""))) {
            File dir = UpdateCacheUtils.getCacheDirectory(this);
            File file = new File(dir, "alimama.apk");
            if (file.exists()) {
                showNewVersionBar();
                return;
            }
        }

        hideNewVersionBar();

        // Wi-Fi starts the download service with isSlient true, so no dialog appears.
        if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(this))) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("url", url);
            intent.putExtra("version", version);
            intent.putExtra("isSlient", true);
            startService(intent);
        } else {
            String Alert_Message = "亲，有新版本了！立即下载体验更新吧！";
            if (!TextUtils.isEmpty(desc)) {
                Alert_Message = desc;
            }

            String alertDate = String.format("%s", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            String mestag = "alert date: " + alertDate;
            // The alert needs the remote switch on and today's yyyy-MM-dd string to sort after the
            // saved one. Such strings sort like dates, and any date sorts after the empty default,
            // so the first alert passes; a second broadcast the same day compares equal and is
            // skipped.
            if (isNotWifiAlert() && alertDate.compareToIgnoreCase(AppPreferences.getString("pvk_update_alert_date", "")) > 0) {
                alertNewVersion(Alert_Message, url, version);
                AppPreferences.putString("pvk_update_alert_date", alertDate);
            }
        }
    }

    /**
     * Maps the protocol state to a deferred guide. A submitted state queues nothing. For older
     * customers a signable state opens the protocol page and a non-signable one asks to switch
     * accounts. For newer customers both show the guide, with or without the charge button. Errors
     * queue nothing.
     */
    private void checkProtocolStates() {
        KPRemoteBusiness.build(new GetprotocalstateRequest()).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int id, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                BaseOutDo mtopBaseReturn = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetprotocalstateResponse.class);
                GetprotocalstateResponseData data = (GetprotocalstateResponseData) mtopBaseReturn.getData();

                if (data.state != GetprotocalstateResponseData.States.SUBMITED.value) {
                    if (data.customerType == GetprotocalstateResponseData.CustomerTypes.OLD_BELOW_1_5_0.value) {
                        if (data.state == GetprotocalstateResponseData.States.NON_SUBMITED_CAN.value) {
                            mShowProtocolGuideRunnable = () -> openProtocolPage(data);
                        } else if (data.state == GetprotocalstateResponseData.States.NON_SUBMITED_CANNOT.value) {
                            mShowProtocolGuideRunnable = this::showChargeNotAllowedDialog;
                        }
                    } else if (data.customerType == GetprotocalstateResponseData.CustomerTypes.NEW_ABOVE_1_5_0.value) {
                        if (data.state == GetprotocalstateResponseData.States.NON_SUBMITED_CAN.value) {
                            mShowProtocolGuideRunnable = () -> showProtocolGuideWithCharge(data);
                            // For newer signable customers the seller type is saved as a token
                            // right away; older customers get it saved only when the protocol page
                            // opens.
                            AppPreferences.setProtocolSignToken(String.valueOf(data.sellerType));
                        } else if (data.state == GetprotocalstateResponseData.States.NON_SUBMITED_CANNOT.value) {
                            mShowProtocolGuideRunnable = () -> showProtocolGuideWithoutCharge(data);
                        }
                    }
                }
            }

            @Override
            public void onError(int id, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSystemError(int id, MtopResponse mtopResponse, Object o) {

            }

            void openProtocolPage(GetprotocalstateResponseData data) {
                ProtocolActivity.invoke(MainTabHomeActivity.this, data.sellerType, "http://h5.portal.example/index.html/#!/home", false);
                mDialogHepler.dismiss();
                AppPreferences.setProtocolSignToken(String.valueOf(data.sellerType));
            }

            // A single-button dialog whose button logs out and closes it.
            void showChargeNotAllowedDialog() {
                mDialogHepler.confirm("提示",
                        "您目前的帐号无法进行充值，请切换至主账号签订协议后，即可充值啦~",
                        "切换账号", false,
                        this::logoutAndDismiss);
            }

            void logoutAndDismiss(View v) {
                AccountManager.getInstance().logout();
                mDialogHepler.dismiss();
            }

            void showProtocolGuideWithCharge(GetprotocalstateResponseData data) {
                showNewUserProtocolGuide(data.sellerType, true);
            }

            void showProtocolGuideWithoutCharge(GetprotocalstateResponseData data) {
                showNewUserProtocolGuide(data.sellerType, false);
            }
        }).startRequest();
    }

    /**
     * Shows once, until the guide is dismissed and the preference is set. With charge it
     * highlights the charge button and adds two components; without charge it has no target and
     * one component. Auto-dismiss is off, so only the component buttons close it.
     */
    private void showNewUserProtocolGuide(int sellerType, boolean hasCharge) {
        if (!AppPreferences.isProtocolGuide()) {
            GuideBuilder builder = new GuideBuilder();
            if (hasCharge) {
                builder.setTargetView(homeCostModule.cellHomeItemChargeGo)
                        .setHighTargetPadding(DensityUtils.dp2px(2));
            }

            builder.setAlpha(150)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false)
                    .setAutoDismiss(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    AppPreferences.setProtocolGuide(true);
                }
            });
            if (hasCharge) {
                GuideSignProtocolAndChargeComponent topComponent = new GuideSignProtocolAndChargeComponent(this);
                GuideProtocolBtnComponent bottomComponent = new GuideProtocolBtnComponent(this);
                builder.addComponent(topComponent);
                builder.addComponent(bottomComponent);
                bottomComponent.setOnClickListener(ProtocolGuideClickListener.create(this), ProtocolGuideIndexClickListener.create(this, sellerType));
            } else {
                GuideCannotSignProtocolComponent bottomComponent = new GuideCannotSignProtocolComponent(this);
                builder.addComponent(bottomComponent);
                bottomComponent.setOnClickListener(ProtocolGuideDismissListener.create(this), ProtocolGuideNoOpClickListener.getInstance());
            }
            builder.setHighTargetCorner(DensityUtils.dp2px(4));
            guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(this);
        }
    }

    /**
     * Closes whichever guide was created last, then logs the cancel on the charge guide.
     */
    void dismissGuideCancel(View v) {
        guide.dismiss();
        KeplerUtWidget.utWidget("Page_Beginner", "Money_Charge_Main", "cancel", "朕知道了");
    }

    /**
     * Opens the protocol page at the charge route for the given seller type, then closes the guide
     * and logs the choice.
     */
    void openProtocolGuideCharge(int sellerType, View v) {
        ProtocolActivity.invoke(this, sellerType, "http://h5.portal.example/index.html/#!/charge?value=500");
        guide.dismiss();
        KeplerUtWidget.utWidget("Page_Beginner", "Money_Charge_Main", "commit", "去签协议");
    }

    /**
     * Closes the current guide and logs the cancel on the non-signable variant.
     */
    void dismissGuideProxyCancel(View v) {
        guide.dismiss();

        KeplerUtWidget.utWidget("Page_Beginner", "Money_Charge_Proxy", "cancel", "朕知道了");
    }

    /**
     * Logs out and logs the switch-account choice; static because it touches no activity state.
     */
    static void logoutProxyAccount(View v) {
        AccountManager.getInstance().logout();

        KeplerUtWidget.utWidget("Page_Beginner", "Money_Charge_Proxy", "commit", "切换主账户");
    }

    /**
     * Shows at most once per calendar day by comparing day strings with the last display date. The
     * date is recorded only on hide, so a bubble never hidden can be shown again by later warnings
     * that day. The listener is replaced on every call.
     */
    private void showOptimizeBubble(int num, String def) {
        Date lastBubbleDisplayDate = AppPreferences.getLastBubbleDisplayDate();
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!dayFormat.format(lastBubbleDisplayDate).equals(dayFormat.format(now))) {//今天气泡没有显示
            if (accountOptimizeBubble == null) {
                accountOptimizeBubble = AccountOptimizeBubble.create(LayoutInflater.from(this), mainContainer);
            }
            accountOptimizeBubble.setOptimizeBubbleEventListener(new AccountOptimizeBubble.OptimizeBubbleListener() {
                @Override
                public void onAction() {
                    KeplerUtWidget.utWidget(MainTabHomeActivity.class, "OptiAccount");
                    gotoPage(BudgetActivity.class);
                    hideOptimizeBubble();
                }

                @Override
                public void onDismiss() {
                    hideOptimizeBubble();
                }
            });
            accountOptimizeBubble.number.setText(num + "个");
            accountOptimizeBubble.content.setText(def);
            accountOptimizeBubble.show();
        }
    }

    /**
     * Recording the date here is what suppresses further bubbles today; with no bubble created
     * nothing is recorded.
     */
    private void hideOptimizeBubble() {
        if (accountOptimizeBubble != null) {
            accountOptimizeBubble.hide();
            AppPreferences.setLastBubbleDisplayDate();
        }
    }

    /**
     * The listener is set again on every show because hideNewVersionBar clears it.
     */
    private void showNewVersionBar() {
        if (newVersionModule == null) {
            newVersionModule = new HomeNewVersionModule(this, newVersionContainer);
        }
        newVersionModule.setOnClickListener(onUpgradeConfirmListener);
        // A 30 dp bottom margin lifts the content so the bar under it stays visible.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // 推上去
        lp.setMargins(0, 0, 0, DensityUtils.dp2px(30));
        limitLinearLayout.setLayoutParams(lp);
        limitLinearLayout.requestLayout();
        newVersionModule.show();
    }

    /**
     * Removes the listener and restores zero margins before hiding, reversing showNewVersionBar.
     */
    private void hideNewVersionBar() {
        if (newVersionModule != null) {
            newVersionModule.setOnClickListener(null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // 放平
            lp.setMargins(0, 0, 0, 0);
            limitLinearLayout.setLayoutParams(lp);
            limitLinearLayout.requestLayout();
            newVersionModule.hide();
        }
    }

    /**
     * Choosing later closes the dialog; choosing update leads to onAlertUpdateClick, which asks
     * for a second non-Wi-Fi confirmation.
     */
    private void alertNewVersion(String message, final String url, final String version) {
        mDialogHepler.confirm("发现新版本", message, "以后再说", AlertNewVersionClickListener.create(this),
                "立即更新", AlertNewVersionPairClickListener.create(this, url, version));
    }

    void dismissNewVersionAlert(View v) {
        mDialogHepler.dismiss();
    }

    /**
     * The second dialog's confirm listener carries the same URL and version on to the download
     * step.
     */
    void onAlertUpdateClick(String url, String version, View v) {
        notWifiNetwork2ndConfirm(AlertNewVersionNestedClickListener.create(this, url, version));
    }

    /**
     * A user-chosen download, so isSlient is false, unlike the Wi-Fi path.
     */
    void startDownloadService(String url, String version, View v) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        intent.putExtra("isSlient", false);
        startService(intent);
    }

    private void notWifiNetwork2ndConfirm(View.OnClickListener listener) {
        mDialogHepler.confirm("温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "取消下载", NotWifiConfirmClickListener.create(this), "继续下载", listener);
    }

    void dismissNotWifiDialog(View v) {
        mDialogHepler.dismiss();
    }

    /**
     * Reads the remote switch with "open" as its default, so alerts stay on unless the config
     * holds another value; case is ignored.
     */
    private boolean isNotWifiAlert() {
        boolean notAlert = "open".equalsIgnoreCase(OrangeConfig.getInstance().getConfig("appconfig", "not_wifi_alert", "open"));
        return notAlert;
    }

    /**
     * Shared menu data: replaced by account totals, prepended by warnings, and shown by the grid
     * adapter.
     */
    private ArrayList<NavItem> menus = new ArrayList<>();
    private MenuGridViewAdapter menuGridViewAdapter;
    /**
     * The same instance is inserted and then looked up with contains by both response handlers.
     */
    private NavItem accountOptimizeMenuItem = new NavItem("账户优化", R.drawable.account_optimize, "http://h5.portal.example/index.html/#!/accountOptimize");

    private PtrHandler ptrHandler = new in.srain.cube.views.ptr.PtrHandlerEx() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is refused while a banner owns the touch; otherwise it is allowed only when
            // the scroll view sv, not the passed content view, is scrolled to the top.
            return isInLimit ? false : in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadInitData();
        }

        // Runs after every refresh: the menu guide, then any queued protocol guide exactly once.
        // If notifications are disabled and the last check was not stored for "1.5.0", a
        // permission popup is added to its container.
        @Override
        public void onRefreshComplete() {
            showMenuGuide();
            if (mShowProtocolGuideRunnable != null) {
                mShowProtocolGuideRunnable.run();
                mShowProtocolGuideRunnable = null;
            }

            if (!NotificationManagerCompat.from(MainTabHomeActivity.this).areNotificationsEnabled()) {
                if (!AppPreferences.getLastNotificationCheckVersion().equals("1.5.0")) {
                    NotificationCheckPop notificationCheckPop = NotificationCheckPop.createNewPop(MainTabHomeActivity.this, root);
                    notificationCheckContainer.addView(notificationCheckPop.getContentView());
                }
            }
        }
    };
}
