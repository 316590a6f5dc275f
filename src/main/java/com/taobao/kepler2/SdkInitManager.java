/*
 * Configures the app's SDKs through static entry points, each covering one subsystem: login, crash
 * reporting and monitoring, user tracking, the Mtop network layer, Orange remote config, TLog with
 * the mini-app container, the WindVane web container with the ZCache offline-package cache, and
 * in-app update. The login, Mtop, Orange and WindVane methods pick their server environment from
 * one shared index, nowType, where 0 is online, 1 pre-release and 2 daily. Any other index value
 * leaves each method's online default in place. The application context comes from Globals or
 * KPApplication, so those must be ready before any of these methods runs.
 */
package com.taobao.kepler2;

import android.app.Application;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.util.Log;

import anetwork.channel.config.NetworkConfigCenter;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.garbero.kit.zcache.ipc.ZCacheProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.zcache.resource.GarberoPluginResourceManager;
import com.alibaba.triver.kit.zcache.resource.GarberoResourceManager;
import com.alibaba.triver.kit.zcache.resource.ZCacheFallbackResourceManager;
import com.alibaba.triver.kit.zcache.resource.ZCachePluginResourceDelegateImpl;
import com.alibaba.triver.kit.zcache.resource.ZCacheResourceManager;
import com.alibaba.ariver.permission.api.proxy.AuthDialogProxy;
import com.alibaba.garbero.extensions.AuthDialogExtentionV2;
import com.alibaba.triver.TRiverSDK;
import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.uploader.TLogUploader;
import com.taobao.kepler.Globals;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.AliuserActionHelper;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.MgrCampaignActivity;
import com.taobao.kepler.usertrack.KeplerUtPage;
import analytics.PageTracker;
import com.taobao.kepler2.common.talrenor.KPTalrenorManifest;
import com.taobao.kepler.utils.DeviceUtil;
import com.taobao.kepler.utils.GetAppKeyFromSecurity;
import com.taobao.kepler.utils.MD5Utils;
import com.taobao.kepler2.common.account.ApplicationLoginBroadcastReceiver;
import com.taobao.kepler2.common.account.LoginActionHelper;
import com.taobao.kepler2.common.account.LoginBroadcastReceiver;
import com.taobao.kepler2.common.orange.OrangeManager;
import com.taobao.kepler2.common.util.EnvironmentSwitcherV2;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.OSUtil;
import com.taobao.kepler2.ui.login.AppProvider;
import com.taobao.kepler2.ui.login.LoginFragment;
import com.taobao.kepler2.ui.update.MyUIConfirmImpl;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.orange.OConfig;
import com.taobao.orange.OConstant;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.util.OLog;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.uc.R;
import com.taobao.update.Config;
import com.taobao.update.UpdateManager;
import com.taobao.zcache.Environment;
import com.taobao.zcache.ZCache;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.global.SDKUtils;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class SdkInitManager {
    private static final String TAG = SdkInitManager.class.getSimpleName();
    /**
     * Read once, when the class is initialized. A later change to the switcher's index in the same
     * process is not seen by these methods.
     */
    private static final int nowType = EnvironmentSwitcherV2.getCurrentEnvIndex();

    /**
     * Maps nowType to a login environment, with ONLINE kept for any unknown index. It initializes
     * the account manager, registers the two login broadcast receivers and starts the login
     * library with the app provider. It then customizes the login UI.
     */
    public static void initLogin() {
        LoginEnvType loginEnvType = LoginEnvType.ONLINE;
        // 0: 线上, 1: 预发, 2: 日常
        switch (nowType) {
            case 0: {
                loginEnvType = LoginEnvType.ONLINE;
                break;
            }
            case 1: {
                loginEnvType = LoginEnvType.PRE;
                break;
            }
            case 2: {
                loginEnvType = LoginEnvType.DEV;
                break;
            }
        }

        // The account manager and both receivers are set up before Login.init, so they already
        // exist when the login library starts.
        AccountManager.getInstance().init();
        AliuserActionHelper.registerLoginReceiver(Globals.getApplication(), new LoginBroadcastReceiver());
        ApplicationLoginBroadcastReceiver receiver = new ApplicationLoginBroadcastReceiver();
        LoginActionHelper.registerLoginReceiver(Globals.getApplication(), receiver);
        AppProvider provider = new AppProvider();
        // With this flag off, the provider asks the login library to keep the stored session when
        // the user logs out.
        provider.setRemoveSessionWhenLogout(false);
        Login.init(Globals.getApplication(), Globals.getTTID(), "4.3.0", loginEnvType, provider);
        AliUserLogin.setLoginAppreanceExtions(new LoginApprearanceExtensions() {
            @Override
            public boolean needRegister() {
                // Reports to the login library that no registration step is needed; the login
                // screen itself is the custom LoginFragment set below.
                return false;
            }
        });
        AliUserLogin.mAppreanceExtentions
                .setFullyCustomizeLoginFragment(LoginFragment.class);
    }

    /**
     * Sets up AppMonitor and the crash reporter. Debug output follows the global log flag. System,
     * radio and events logs and all thread stacks are dumped. ANRs are caught on the main thread
     * only, and deduplication is off.
     */
    public static void initMotuSdks() {
        AppMonitor.setSampling(10000);
        AppMonitor.enableLog(Globals.isLogEnable());
        ReporterConfigure reporterConfigure = new ReporterConfigure();
        reporterConfigure.setEnableDebug(Globals.isLogEnable());
        reporterConfigure.setEnableDumpSysLog(true);
        reporterConfigure.setEnableDumpRadioLog(true);
        reporterConfigure.setEnableDumpEventsLog(true);
        reporterConfigure.setEnableCatchANRException(true);
        reporterConfigure.setEnableANRMainThreadOnly(true);
        reporterConfigure.setEnableDumpAllThread(true);
        reporterConfigure.enableDeduplication = false;

        // Enables crash reporting with the app key from GetAppKeyFromSecurity and the channel from
        // Globals; the same fixed version string is used by every SDK set up in this class.
        MotuCrashReporter.getInstance().enable(
                Globals.getApplication(),
                "APP_ID_PLACEHOLDER@android",
                GetAppKeyFromSecurity.getAppKey(),
                "4.3.0",
                Globals.getChannelNumber(),
                null,
                reporterConfigure
        );
        // On a crash, the listener logs and prints the stack trace, then returns the build number
        // as custom info. If reading it throws, the exception is logged and the map is still
        // returned, possibly empty.
        MotuCrashReporter.getInstance().setCrashCaughtListener((thread, throwable) -> {
            Map<String, Object> customInfo = new HashMap<>();
            try {
                LogUtil.e("crash", "CRASH!!!");
                throwable.printStackTrace();
                customInfo.put("BuildNumber", Globals.getBuildNumber());
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return customInfo;
        });
    }

    /**
     * Registers the app with UT analytics through an anonymous IUTApplication whose getters UT
     * calls for its settings. Channel and log flag are read from Globals on each call, not
     * captured here.
     */
    public static void initUT(Application application) {
        UTAnalytics.getInstance().setAppApplicationInstance(application, new IUTApplication() {
            @Override
            public String getUTChannel() {
                return Globals.getChannelNumber();
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                // Request signing uses the key at index 0 from GetAppKeyFromSecurity, the same
                // index initOrange passes.
                return new UTSecuritySDKRequestAuthentication(GetAppKeyFromSecurity.getAppKey(0));
            }

            @Override
            public boolean isUTLogEnable() {
                return Globals.isLogEnable();
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                // Unlike the crash reporter's listener, this one does no logging and no exception
                // handling; it only returns the build number.
                return (thread, throwable) -> {
                    Map customInfo = new HashMap<>();
                    customInfo.put("BuildNumber", Globals.getBuildNumber());
                    return customInfo;
                };
            }

            @Override
            public String getUTAppVersion() {
                return "4.3.0";
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public boolean isUTCrashHandlerDisable() {
                // Reports UT's own crash handler as disabled; crash capture is configured
                // separately in initMotuSdks.
                return true;
            }
        });
    }

    /**
     * Maps nowType to an Mtop environment (0 ONLINE, 1 PREPARE, 2 TEST, anything else ONLINE). It
     * creates the Mtop instance for the TTID, switches it to that environment and turns on the
     * SPDY and SPDY SSL switches. Last, it registers the page names for two activities with both
     * trackers.
     */
    public static void initMtop() {
        EnvModeEnum envModeEnum = EnvModeEnum.ONLINE;
        switch (nowType) {
            case 0: {
                envModeEnum = EnvModeEnum.ONLINE;
                break;
            }
            case 1: {
                envModeEnum = EnvModeEnum.PREPARE;
                break;
            }
            case 2: {
                envModeEnum = EnvModeEnum.TEST;
                break;
            }
        }
        TBSdkLog.setTLogEnabled(false);
        MtopSetting.setAppKeyIndex(0, 1);
        MtopSetting.setAppVersion("4.3.0");
        NetworkConfigCenter.setSSLEnabled(true);
        // Prints true here when Globals has no application yet, which shows up before and after
        // the Mtop instance call.
        LogUtil.d(TAG, " ===initMtop3==== " + (Globals.getApplication() == null));
        final Mtop mtop = Mtop.instance(Globals.getApplication(), Globals.getTTID());
        LogUtil.d(TAG, " ===initMtop5==== " + (Globals.getApplication() == null));
        // The TTID is registered with SDKUtils as well as passed to Mtop.instance just above.
        SDKUtils.registerTtid(Globals.getTTID());
        SDKConfig config = SDKConfig.getInstance();
        config.getGlobalEnvMode();
        // The environment is switched on the instance after it is created, not before.
        mtop.switchEnvMode(envModeEnum);
        mtop.logSwitch(Globals.isLogEnable());
        SwitchConfig.getInstance().setGlobalSpdySwitchOpen(true);
        SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(true);

        // Maps the campaign and ad group management activities to their page names; one map is
        // shared by both trackers.
        HashMap<Class<?>, String> pages = new HashMap<>();
        pages.put(MgrCampaignActivity.class, PageTracker.Page_Campaign);
        pages.put(MgrAdgActivity.class, PageTracker.Page_Adgroup);
        KeplerUtPage.initUtPage(pages);
        PageTracker.initUtPage(pages);
        // Both prepared flags are set only after each tracker has received the page map.
        KeplerUtPage.hasPrepared = true;
        PageTracker.hasPrepared = true;
    }

    /**
     * Maps nowType to Orange's integer env mode from OConstant.ENV, ONLINE by default. It builds
     * an OConfig with the index-0 app key, event update mode, TAOBAO server type and one probe
     * host per environment. It initializes Orange with that config and then starts the app's
     * OrangeManager.
     */
    public static void initOrange() {
        int envMode = OConstant.ENV.ONLINE.getEnvMode();
        switch (nowType) {
            case 0: {
                envMode = OConstant.ENV.ONLINE.getEnvMode();
                break;
            }
            case 1: {
                envMode = OConstant.ENV.PREPARE.getEnvMode();
                break;
            }
            case 2: {
                envMode = OConstant.ENV.TEST.getEnvMode();
                break;
            }
        }

        // Orange's internal logging is routed through TLog.
        OLog.setUseTlog(true);
        OConfig config = new OConfig.Builder()
                .setAppKey(GetAppKeyFromSecurity.getAppKey(0))
                .setAppVersion("4.3.0")
                .setEnv(envMode)
                .setServerType(OConstant.SERVER.TAOBAO.ordinal())
                .setIndexUpdateMode(OConstant.UPDMODE.O_EVENT.ordinal())
                .setTime(0L)
                .setServerType(OConstant.SERVER.TAOBAO.ordinal())
                .setProbeHosts(new String[]{"online_ip", "pre_ip", "daily_ip"})
                .build();
        OrangeConfig.getInstance().init(Globals.getApplication(), config);
        // Runs after OrangeConfig.init, so the app's config handling starts only once the library
        // has its configuration.
        OrangeManager.getInstance().initOrangeConfig();
    }

    /**
     * Initializes TLog for the given process and package with error-level logging into the logs
     * directory. It attaches an uploader and a message sender, then starts the mini-app container
     * and registers lazy RVProxy getters for auth dialogs, the cache proxy and the app and plugin
     * package managers.
     */
    public static void initGarbero(String processName, String packageName) {
        String securityKey = "_kepler_";
        // A fresh key per call: the MD5 of current time, the fixed text and a random long
        // concatenated, so time 1000 and random 7 give the MD5 of "1000_kepler_7".
        securityKey = MD5Utils.getMD5String(System.currentTimeMillis() + securityKey + new SecureRandom().nextLong());
        TLogInitializer.getInstance()
                .builder(KPApplication.getApplication(), LogLevel.E, "logs", processName, GetAppKeyFromSecurity.getAppKey(), "4.3.0")
                .setApplication(KPApplication.getApplication())
                .setSecurityKey(securityKey)
                .setUtdid(DeviceUtil.getUTDID(KPApplication.getApplication()))
                .setProcessName(processName)
                .setPackageName(packageName)
                .init();

        // Remote-debug service id and log bucket are set as fields on the initializer after init()
        // has run.
        TLogInitializer.getInstance().accsServiceId = "ha-remote-debug";
        TLogInitializer.getInstance().ossBucketName = "motu-debug-log";

        TLogMessage tLogMessage = new TLogMessage();
        TLogUploader tLogUploader = new TLogUploader();
        TLogInitializer.getInstance().setLogUploader(tLogUploader);
        TLogInitializer.getInstance().setMessageSender(tLogMessage);
        // Garbero is started only after TLog is set up and has its uploader and message sender.
        TRiverSDK.init(KPApplication.getApplication(), new KPTalrenorManifest());
        // The container's permission checks ask RVProxy for the scope authorization dialogs.
        RVProxy.setLazy(AuthDialogProxy.class, new RVProxy.LazyGetter<AuthDialogProxy>() {
            @Override
            public AuthDialogProxy get() {
                // Builds a new dialog extension each time RVProxy calls this getter.
                return new AuthDialogExtentionV2();
            }
        });
        // Mini-app packages come through the offline-package cache: its proxy, the app package manager
        // (cache first, the package URL as fallback) and the plugin package manager.
        RVProxy.setLazy(IZCacheProxy.class, new RVProxy.LazyGetter<IZCacheProxy>() {
            @Override
            public IZCacheProxy get() {
                return new ZCacheProxy();
            }
        });
        RVProxy.setLazy(RVResourceManager.class, new RVProxy.LazyGetter<RVResourceManager>() {
            @Override
            public RVResourceManager get() {
                GarberoResourceManager manager = new GarberoResourceManager();
                // The app package manager gets the cache-backed manager first and the fallback
                // manager second.
                manager.setZcacheProxy(new ZCacheResourceManager(), new ZCacheFallbackResourceManager());
                return manager;
            }
        });
        RVProxy.setLazy(RVPluginResourceManager.class, new RVProxy.LazyGetter<RVPluginResourceManager>() {
            @Override
            public RVPluginResourceManager get() {
                // Plugin packages go through the same cache, via a plugin delegate wrapped by the
                // package manager.
                return new GarberoPluginResourceManager(new ZCachePluginResourceDelegateImpl());
            }
        });
    }

    /**
     * Maps nowType to a pair of environments, one for WindVane and one for ZCache: 0 gives ONLINE
     * with Release, 1 PRE with Daily, 2 DAILY with Debug, anything else ONLINE with Release. It
     * then initializes WindVane with the app parameters, sets up the JS bridge APIs and starts the
     * offline-package cache.
     */
    public static void initWindvane() {
        EnvEnum envEnum = EnvEnum.ONLINE;
        Environment env = Environment.Release;
        switch (nowType) {
            case 0: {
                envEnum = EnvEnum.ONLINE;
                env = Environment.Release;
                break;
            }
            case 1: {
                envEnum = EnvEnum.PRE;
                env = Environment.Daily;
                break;
            }
            case 2: {
                envEnum = EnvEnum.DAILY;
                env = Environment.Debug;
                break;
            }
        }

        WindVaneSDK.openLog(Globals.isLogEnable());
        WindVaneSDK.setEnvMode(envEnum);
        WVAppParams params = new WVAppParams();
        // Here the app key is taken without an index argument, as in the crash reporter and TLog
        // setup.
        params.appKey = GetAppKeyFromSecurity.getAppKey();
        params.ttid = Globals.getTTID();
        params.appTag = "ALIMAMA";
        params.appVersion = "4.3.0";
        params.ucsdkappkeySec = new String[]{"RXvyP+8HVPGN7GmN9CGYgUGeE7t30QVzEdcLzuHXaGKGPSrpzVm+S+YMkiTp/6BYpIRVzjkxQ7tuyXTHjoVJln=="};

//进行初始化配置
        WindVaneSDK.init(Globals.getApplication(), "cacheDir", params);
        // Runs after WindVaneSDK.init, so the bridge APIs are set up on an initialized container.
        WVAPI.setup();
        MotuCrashReporter.getInstance().setCrashCaughtListener(new IUTCrashCaughtListener() {
            @Override
            public Map<String, Object> onCrashCaught(Thread thread, Throwable throwable) {
                return null;
            }
        });

        // The cache environment is set before ZCache.setup, which then starts in that environment.
        ZCache.setEnv(env);
        //注册离线包
        ZCache.setup(Globals.getApplication(), GetAppKeyFromSecurity.getAppKey(), "4.3.0");
    }

    /**
     * Builds the update configuration and hands it to UpdateManager; the two debug lines under the
     * testUpdate tag mark the start and end of this call.
     */
    public static void initUpdate() {
        Log.d("testUpdate", "initUpdate");
        // 初始化并启动update
        UpdateManager.getInstance().init(createUpdateConfig(), true);
        Log.d("testUpdate", "initUpdateFinish");
    }

    /**
     * Builds the update settings from the application: TTID from OSUtil, update group, app name
     * from the string resource and the round icon as logo. It also sets start and kill delays,
     * install prompt and exit behavior, and MyUIConfirmImpl as the confirmation UI class.
     */
    private static Config createUpdateConfig(){
        Config config = new Config(KPApplication.getApplication());
        // 设置渠道
        config.ttid = OSUtil.getTTID(KPApplication.getApplication());
        // 升级的组名称
        config.group = "kepler4android";
        // app名称
        config.appName = KPApplication.getApplication().getResources().getString(R.string.app_name);
        // logo资源
        config.logoResourceId = com.taobao.kepler.R.drawable.icon_round;
        // Both delays are passed to the update library as plain numbers, 1000 for start and 5000
        // for kill; their unit is the library's.
        config.delayedStartTime = 1000;

        config.delayedKillAppTime = 5000;

        // 点击back按钮是否退出apk.
        config.clickBackViewExitDialog = true;
        // 是否在下载完成后,弹出系统安装框
        config.popDialogBeforeInstall = true;

        // 下载完成后是否强制打开安装界面.
        config.forceInstallAfaterDownload = true;

        // Marked false.
        config.isOutApk = false;

        // 设置自定义更新流程样式的类,注意此参数为类,不是对象
        config.uiConfirmClass = MyUIConfirmImpl.class;

        return config;
    }
}
