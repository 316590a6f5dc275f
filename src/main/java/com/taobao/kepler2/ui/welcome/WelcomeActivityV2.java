/*
 * Runs the launch screen that gates startup on user-protocol consent, then starts security and app
 * SDK setup and forwards the user to the home or intro page. onCreate starts the app init and arms
 * a handler. handleMessage, driven either immediately (app already loaded) or by a 100 ms timer
 * after first window focus, runs the permission check and then gotoInitSdk. gotoInitSdk listens
 * for a local broadcast and starts async security init, whose listener runs the app initializer.
 * The broadcast, onResume and permission callbacks all converge on dispatchPage, which picks the
 * next activity, opens any scheme URL, finishes and marks the application loaded.
 */
package com.taobao.kepler2.ui.welcome;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.image.request.ImageLoader2;
import com.taobao.kepler2.KPInitializerV2;
import app.prefs.AppPreferences;
import app.prefs.LocusSecurityManager;

import appinfo.AppConfig;

import com.taobao.kepler2.common.orange.OrangeManager;

import com.alibaba.fastjson.JSON;
import com.taobao.agoo.BaseNotifyClick;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.PushMessage;
import com.taobao.kepler.ui.activity.IntroActivity;
import com.taobao.kepler.ui.activity.ZtcBaseActivity;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;
import com.taobao.kepler.ui.view.dialog.Theme;
import com.taobao.kepler.ui.view.userprotocoldialog.UserProtocolDialog;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler2.common.util.AppSettingCache;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.ui.main.HomeActivity;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;

import java.io.BufferedReader;
import java.io.FileReader;

import me.jessyan.autosize.internal.CancelAdapt;

import org.jetbrains.annotations.Nullable;

import com.taobao.kepler2.common.orange.bean.WelcomeAdConfig;

/**
 * Implements Handler.Callback so its own handler routes MSG_CONSUME_FINISH and MSG_CONSUME_TIMEOUT
 * to handleMessage; CancelAdapt opts this screen out of the autosize library's density adaptation.
 */
public class WelcomeActivityV2 extends ZtcBaseActivity implements Handler.Callback,CancelAdapt {

    /**
     * Extra key read in onCreate and written by launch; its value becomes schemeUrl, which
     * dispatchPage opens once after choosing the next page.
     */
    public static final String INTENT_EXTRA_SCHEME_URL = "scheme_url";


    private static final String TAG = WelcomeActivityV2.class.getSimpleName();
    /**
     * Delay in milliseconds between first window focus and MSG_CONSUME_TIMEOUT.
     */
    private static final long SPLASH_DURATION = 100;
    private static final int MSG_CONSUME_FINISH = 11;
    private static final int MSG_CONSUME_TIMEOUT = 13;
    /**
     * Filled by initSDKs before security init starts, so SecurityInitFinishListener can read the
     * cached names through the static getters.
     */
    private static String PROCESS_NAME;
    private static String PACKAGE_NAME;

    public static final int REQUEST_APP_SETTINGS = 123;
    /**
     * Permission set that every check and rationale loop iterates; with no entries,
     * checkSelfPermission returns true and shouldShowRequestPermissionRationale returns false.
     */
    private static final String[] PERMISSIONS_KEPLER = new String[] {
    };
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms.
     */
    private static final long SHOW_PERMISSION_DIALOG_INTERVAL = 2 * 24 * 60 * 60 * 1000L; // 隔两天提醒一次

    /**
     * Cleared to null in dispatchPage's finally block so the URL is opened at most once even if
     * dispatchPage runs again.
     */
    private String schemeUrl;
    /**
     * Set in onCreate when the app is already loaded, so onWindowFocusChanged does not also
     * schedule the timeout message.
     */
    private boolean hasFocusedBefore = false;
    private Handler mHandler;
    private long start;
    private ImageView ivAd;


    boolean isNotifyClicked;

    /**
     * Hold the parsed push target; both are reset to null right after the page is opened.
     */
    String navUrl, msgId;
    private TBMaterialDialog tbMaterialDialog;

    /**
     * Push-click handler; it always finishes this activity, in the finally block and also on a
     * null intent.
     */
    private BaseNotifyClick baseNotifyClick = new BaseNotifyClick() {
        @Override
        public void onMessage(final Intent intent) {
            if (intent == null) {
                WelcomeActivityV2.this.finish();
                return;
            }
            try {
                // Routing comes before parsing, so the home or intro page still opens when the
                // body fails to parse and the exception is only logged.
                final String appPreviousVersionName = AppPreferences.getString("pvk_show_launch_guide_version", "");
                if (versionNameOf(WelcomeActivityV2.this).equalsIgnoreCase(appPreviousVersionName)) {
                    gotoHome(WelcomeActivityV2.this);
                } else {
                    gotoIntroFrom(WelcomeActivityV2.this);
                }

                isNotifyClicked = true;
                final String id = intent.getStringExtra("id");
                final String body = intent.getStringExtra("body");
                final String extData = intent.getStringExtra("extData");

                //解析push消息
                final PushMessage message = JSON.parseObject(body, PushMessage.class);
                // A null parse result or missing exts throws here; the catch logs it and finally
                // still finishes.
                navUrl = message.exts.schema;
                msgId = message.exts.msgId;

                // The page is opened only when both the schema and the message id are present,
                // since openPageAndRead takes both.
                if (!TextUtils.isEmpty(navUrl) && !TextUtils.isEmpty(msgId)) {
                    NavigationUtil.openPageAndRead(navUrl, msgId);
                    navUrl = null;
                    msgId = null;
                }

                //向阿里云推送服务器发送点击信息
                TaobaoRegister.clickMessage(WelcomeActivityV2.this, id, extData);
            } catch (Exception e) {
                Log.e(TAG, "push click handling failed", e);
            } finally {
                WelcomeActivityV2.this.finish();
            }


        }
    };

    /**
     * Fired by the "sdk_init_success_action" local broadcast that gotoInitSdk registers for, which
     * ends the wait on SDK setup.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchPage();

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Start time used by the elapsed-time strings built in later steps.
        start = System.currentTimeMillis();
        new StringBuilder().append("welcome activity onCreate: ").append(System.currentTimeMillis());
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            schemeUrl = getIntent().getStringExtra(INTENT_EXTRA_SCHEME_URL);
        }


        if (getIntent().getBooleanExtra("Tab_Login", false)) {
            KeplerUtWidget.utWidget("Page_Widget", "Tab_Login");
        }

        // The handler is created before any message is sent, so onWindowFocusChanged and the
        // loaded branch below can use it.
        mHandler = new Handler(this);
        KPApplication application = (KPApplication) AppConfig.getApplication();
        // Already loaded means a warm start: the finish message is queued at once, and setting
        // hasFocusedBefore keeps the delayed timeout from also being posted.
        if (application.isLoaded()) {
            mHandler.removeMessages(MSG_CONSUME_TIMEOUT);
            hasFocusedBefore = true;
            mHandler.sendEmptyMessage(MSG_CONSUME_FINISH);
        }

        setContentView(R.layout.activity_welcome);
        ivAd = findViewById(R.id.iv_ad);
        // 判断是否首次启动本应用
        boolean agreed = AppPreferences.isAgreedUserProtocal();
        String.format("init welcome activity cost: %d ms", System.currentTimeMillis() - start);
        new StringBuilder().append("onCreate: isAgreeed ").append(agreed);

        // Without consent, application.init() waits for the agree button; handleMessage also drops
        // both messages until the flag is saved.
        if (!agreed) {
            UserProtocolDialog protocolDialog = new UserProtocolDialog();
            protocolDialog.setAgreeOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelcomeActivityV2.getTag();
                    // The consent flag is stored before init so handleMessage stops ignoring
                    // messages that arrive afterwards.
                    AppPreferences.setAgreedUserProtocal(true);
                    application.init();
                    protocolDialog.dismiss();
                }
            });
            protocolDialog.show(getSupportFragmentManager());
        } else {
            application.init();
        }

        initStatusBarHaveAd();


    }

    /**
     * Returns false when no config or image URL is available; otherwise starts loading the image
     * into ivAd and returns true.
     */
    private boolean showAd() {
        WelcomeAdConfig config = OrangeManager.getInstance().getWelcomeAdConfig();
        if (config == null||TextUtils.isEmpty(config.imageUrl)) {
            return false;
        }
        ImageLoader2.with(ivAd.getContext())
                .url(config.imageUrl)
                .into(ivAd);

        return true;
    }

    // 权限说明弹窗
    private void doExplain() {
        // Prevents stacking a second explanation dialog on one still showing.
        if (tbMaterialDialog != null && tbMaterialDialog.isShowing()) {
            return;
        }
        // Not cancelable, so the grant button, which only dismisses, is the way out.
        tbMaterialDialog = new TBMaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog1, false)
                .build();
        TextView grant = (TextView) tbMaterialDialog.findViewById(R.id.permission_grant);
        grant.setOnClickListener(view -> tbMaterialDialog.dismiss());
        tbMaterialDialog.show();
    }

    public void initStatusBar() {
        statusbar.StatusBarHelper
                .with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getInitType()) {
            // 系统权限没有完整获取，提醒用户授予权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android Q, dispatch here only when permissions are held or the last
                // recorded start was under two days ago.
                if (checkSelfPermission() || !isOverTwoDays()) {
                    dispatchPage();
                }
            } else {
                dispatchPage();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending message, including a queued timeout; hasFocusedBefore is already
        // true, so later focus changes do not post it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All granted continues; a denial with no rationale to show sends the user to the settings
        // dialog, and a denial with a rationale continues anyway.
        if (checkRequestPermissionsResult(grantResults)) {
            continueInitOrDispatch();
        } else {
            if (!shouldShowRequestPermissionRationale()) {
                requestPermissionViaSettingScreen();
            } else {
                continueInitOrDispatch();
            }
        }
    }

    /**
     * After init is done, go straight to page dispatch; otherwise start SDK init, which dispatches
     * later via the broadcast receiver.
     */
    private void continueInitOrDispatch() {
        if (AppConfig.getInitType()) {
            dispatchPage();
        } else {
            gotoInitSdk();
        }
    }

    /**
     * notifyClickInit hands the launch intent to the push click helper first; push launches,
     * marked by a non-empty "_push_msgid" extra, skip the routing below.
     */
    private void dispatchPage() {
        notifyClickInit();
        if (!isFromPush()) {
            KPApplication application = (KPApplication) AppConfig.getApplication();
            String version = getVersionName();
            // Home opens when the app is already loaded or the stored guide version equals
            // getVersionName(); any other case shows the intro.
            if (application.isLoaded()) {
                gotoHomeActivity();
            } else if (version.equalsIgnoreCase(AppPreferences.getString("pvk_show_launch_guide_version", ""))) {
                gotoHomeActivity();
            } else {
                gotoIntro();
            }


            // 页面跳转处理
            if (!TextUtils.isEmpty(schemeUrl)) {
                // Scheme links matching NavigationUtil's check open through it; the single listed
                // privacy URL goes to the router's permission H5 page; other URLs are dropped.
                try {
                    Uri uri = Uri.parse(schemeUrl);
                    if (NavigationUtil.isAlimamaUri(uri)) {
                        NavigationUtil.openPage(schemeUrl, true);
                    } else if(schemeUrl.equals("https://market.m.taobao.com/app/msd/m-privacy-center/index.html#/sysAuth")){
                        router.RouterWrapper.getInstance().build("/kepler2/ui/h5/v2/permission").withString("page_url",schemeUrl).navigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    schemeUrl = null;
                }
            }
            // Finishes only on the non-push path; the loaded flag is set on both paths, making the
            // next dispatch take the home branch.
            finish();
        }
        ((KPApplication) AppConfig.getApplication()).setLoaded(true);
    }


    private void gotoHomeActivity() {
        String.format("goto main: %d ms", System.currentTimeMillis() - start);
        // Copying the launch intent carries its extras and data to HomeActivity; NEW_TASK is set
        // on the copy.
        Intent intent = new Intent(getIntent());
        intent.setClass(WelcomeActivityV2.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void notifyClickInit() {
        if (getIntent() != null) {
            // Skipped when there is no intent, so onMessage cannot run from this call.
            baseNotifyClick.onCreate(this, getIntent());
        }
    }

    private boolean isOverTwoDays() {
        // Example: a start recorded 50 hours ago gives 180,000,000 ms, which is at least
        // 172,800,000, so this returns true.
        return System.currentTimeMillis() - AppSettingCache.getLastStartAppTime() >= SHOW_PERMISSION_DIALOG_INTERVAL;
    }

    public void requestPermissionViaSettingScreen() {

        TBMaterialDialog.Builder builder = new TBMaterialDialog.Builder(WelcomeActivityV2.this)
                .negativeText(getResources().getString(R.string.permission_action_deny))
                .negativeColor(getColor(R.color.black))
                .positiveText(getResources().getString(R.string.permission_action_set))
                .positiveColor(getColor(R.color.black))
                .theme(Theme.LIGHT)
                .cancelable(false)
                .customView(R.layout.permission_dialog2, false);

        // The settings result comes back in onActivityResult under REQUEST_APP_SETTINGS, which
        // then continues init or dispatch; Deny continues immediately.
        builder.onPositive((dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, REQUEST_APP_SETTINGS);
            dialog.dismiss();
        }).onNegative((dialog, which) -> {
            continueInitOrDispatch();
            dialog.dismiss();
        }).show().show();

    }

    /**
     * True as soon as any permission in the set needs a rationale.
     */
    private boolean shouldShowRequestPermissionRationale() {
        boolean shouldShow = false;
        for (String permission : PERMISSIONS_KEPLER) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShow = true;
                break;
            }
        }

        return shouldShow;
    }

    /**
     * Stops at the first permission not granted; true only when all are granted.
     */
    private boolean checkSelfPermission() {
        boolean granted = true;
        for (String permission : PERMISSIONS_KEPLER) {
            granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    private boolean checkRequestPermissionsResult(@NonNull int[] grantResults) {
        boolean result = true;
        // Results are ANDed only when their count matches the permission set; a length mismatch
        // leaves true. Example: {GRANTED, DENIED} gives false.
        if (grantResults != null && PERMISSIONS_KEPLER != null) {
            if (grantResults.length == PERMISSIONS_KEPLER.length) {
                for (int grantResult : grantResults) {
                    result &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
            }
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving before consent are consumed and discarded.
        if (!AppPreferences.isAgreedUserProtocal()) {
            return true;
        }
        if (msg.what == MSG_CONSUME_FINISH) {
            String.format("on finish: %d ms", System.currentTimeMillis() - start);
            checkForcePermissionForApp();

        } else if (msg.what == MSG_CONSUME_TIMEOUT) {
            String.format("on timeout: %d ms", System.currentTimeMillis() - start);
            // Clears any duplicate timeout still queued before running the check.
            mHandler.removeMessages(MSG_CONSUME_TIMEOUT);
            checkForcePermissionForApp();

        }
        return true;
    }

    public void checkForcePermissionForApp() {
        // On Q and above, SDK init always starts here; below Q, it starts only when permissions
        // are held or within two days of the last recorded start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 检查权限
            if (checkSelfPermission() || !isOverTwoDays()) {
                gotoInitSdk();
            } else {
                // Recording now restarts the two-day window before continuing.
                AppSettingCache.setLastStartAppTime(System.currentTimeMillis());
                continueInitOrDispatch();
            }
        } else {
            gotoInitSdk();
        }
    }

    private void gotoInitSdk() {
        new StringBuilder().append("gotoInitSdk: start ").append(Log.getStackTraceString(new Throwable()));
        // Registered before starting init so the success broadcast cannot arrive unheard;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(KPApplication.getApplication()).registerReceiver(broadcastReceiver, new IntentFilter("sdk_init_success_action"));
        initSDKs();
    }

    private String getVersionName() {
        String version = TextUtils.isEmpty("4.6.6") ? "1.0.0" : "4.6.6";
        return version;
    }

    private boolean isFromPush() {
        if (getIntent() != null) {
            // Missing extras count as an empty id, meaning not from push.
            String msgId = getIntent().getExtras() != null ? getIntent().getExtras().getString("_push_msgid") : "";
            if (!TextUtils.isEmpty(msgId)) {
                return true;
            }
        }
        return false;
    }

    private void gotoIntro() {
        String.format("goto intro: %d ms", System.currentTimeMillis() - start);
        // Unlike gotoHomeActivity, builds a fresh intent and copies extras and data only when
        // present.
        Intent intent = new Intent(this, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent());
        }
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from the app settings screen resumes the flow whatever the result code.
            case REQUEST_APP_SETTINGS:
                // 从系统设置页返回
                continueInitOrDispatch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain schedules the timeout, which then drives handleMessage after
        // SPLASH_DURATION.
        if (hasFocus && !hasFocusedBefore) {
            hasFocusedBefore = true;
            mHandler.sendEmptyMessageDelayed(MSG_CONSUME_TIMEOUT, SPLASH_DURATION);
            String.format("send timeout: %d ms", System.currentTimeMillis() - start);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in gotoInitSdk.
        LocalBroadcastManager.getInstance(KPApplication.getApplication()).unregisterReceiver(broadcastReceiver);
    }

    private void initSDKs(){
        // Names are cached first because the security listener reads them through the static
        // getters when it runs.
        PROCESS_NAME = getProcessName(AppConfig.getApplication());
        PACKAGE_NAME = getPackageName(AppConfig.getApplication());
        initSecurityAsync();
        new StringBuilder().append("initSecurity ").append(System.currentTimeMillis() - start).append(" ms");
        new StringBuilder().append("KPInitializer start ").append(System.currentTimeMillis() - start).append(" ms");
    }
    /**
     * 初始化安全库
     */
    private void initSecurityAsync() {
        // The listener is registered before initializeAsync so a quick completion still reaches
        // onSuccess.
        IInitializeComponent initializer = SecurityGuardManager.getInitializer();
        initializer.registerInitFinishListener(new SecurityInitFinishListener());
        initializer.initializeAsync(getApplicationContext());
    }

    public static void dispatchPageOf(WelcomeActivityV2 activity) {
        activity.dispatchPage();
    }

    public static String versionNameOf(WelcomeActivityV2 activity) {
        return activity.getVersionName();
    }

    public static void gotoHome(WelcomeActivityV2 activity) {
        activity.gotoHomeActivity();
    }

    public static void gotoIntroFrom(WelcomeActivityV2 activity) {
        activity.gotoIntro();
    }

    public static String getTag() {
        return TAG;
    }

    public static String getCachedPackageName() {
        return PACKAGE_NAME;
    }

    public static String getCachedProcessName() {
        return PROCESS_NAME;
    }

    /**
     * A null context starts nothing; the scheme URL travels as the INTENT_EXTRA_SCHEME_URL extra.
     */
    public static void launch(@Nullable Context context, String schemeUrl) {
        if (context != null) {
            Intent intent = new Intent(context, WelcomeActivityV2.class);
            intent.putExtra(INTENT_EXTRA_SCHEME_URL, schemeUrl);
            context.startActivity(intent);
        }
    }

    /**
     * On success, initializes the locus security manager, then the app initializer with the cached
     * process and package names, plus its WebView container and plugins.
     */
    public class SecurityInitFinishListener implements IInitializeComponent.IInitFinishListener{

        @Override
        public void onSuccess() {
            WelcomeActivityV2.getTag();
            new StringBuilder().append("init security success").append(Log.getStackTraceString(new Throwable()));
            LocusSecurityManager.getInstance().init(getApplication());

            // Lifecycle auth is switched off only when the cached process name equals this
            // literal.
            if (TextUtils.equals("com.taobao.kepler",WelcomeActivityV2.getCachedProcessName())) {
                LocusSecurityManager.getInstance().setIsLifecycleAuth(false);
            }

            KPInitializerV2 initializer = new KPInitializerV2(WelcomeActivityV2.getCachedProcessName(), WelcomeActivityV2.getCachedPackageName());
            initializer.start((PanguApplication) AppConfig.getApplication());
            initializer.initWindvane();
            initializer.initWindvanePlugin();
        }

        @Override
        public void onError() {
            WelcomeActivityV2.getTag();
        }
    }

    /**
     * Returns the cached name when set; otherwise asks the platform on Android P and above, or
     * reads /proc/self/cmdline below it.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(PROCESS_NAME)) {
            return PROCESS_NAME;
        }
        //1)通过Application的API获取当前进程名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            //2)读取 /proc/self/cmdline 获取当前进程名
            try {
                BufferedReader cmdlineReader = new BufferedReader(new FileReader("/proc/self/cmdline"));
                // trim() strips the trailing NUL padding in cmdline, as NUL is below U+0020.
                String processName = cmdlineReader.readLine().trim();
                cmdlineReader.close();
                return processName;
            } catch (Exception e) {
            }
        }
        // Reached only when reading cmdline fails, so callers get an empty string.
        return "";
    }

    /**
     * Returns the cached package name if set, else the context's.
     */
    public static String getPackageName(Context context) {
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            return PACKAGE_NAME;
        }

        return context.getPackageName();
    }

    /**
     * Applies the status bar helper with its default settings, unlike initStatusBar, which sets a
     * white bar, dark font and fitsSystemWindows.
     */
    public void initStatusBarHaveAd() {
        statusbar.StatusBarHelper
                .with(this)
                .init();
    }


}
