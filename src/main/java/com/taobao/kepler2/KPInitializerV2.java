/*
 * Runs app startup on top of PanguInitializers: each init method sets up one SDK or registration,
 * mostly by delegating to SdkInitManager with a debug log before and after. The methods carry
 * Priority values from 0 to 9, and some are limited by a Process annotation to
 * "com.taobao.kepler". The callbacks log per-step timing and per-method failures. On finish they
 * mark AppConfig as initialized and send a local SDK_INIT_SUCCESS_ACTION broadcast. The
 * constructor stores processName and packageName for the ACCS and Garbero steps.
 */
package com.taobao.kepler2;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.mikephil.charting.utils.Utils;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.android.lifecycle.PanguInitializers;
import com.taobao.kepler.Globals;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.lifecycle.ACCSCrossActivityLifecycleObserver;
import com.taobao.kepler.lifecycle.AppForgroundObserver;
import com.taobao.kepler.navi.QrResultHandler;
import com.taobao.kepler.windvane.SpreadPlane;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.jsbridge.wantang.WantangMVPlugin;
import com.taobao.kepler2.windvane.MamaWVCamera;
import com.taobao.mtop.MtopWVPluginRegister;
import android.taobao.windvane.jsbridge.WVPluginManager;
import app.slide.SlideBridgePlugin;
import appinfo.AppConfig;
import belterio.ConfigCenterPlugin;
import jsbridge.SharedDataPlugin;
import com.taobao.kepler.kap.app.weex.module.QAPCaller;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.lang.reflect.Method;

public class KPInitializerV2 extends PanguInitializers {

    /**
     * Action of the local broadcast sent from onInitializerFinish; receivers register for this
     * string to learn that initialization finished.
     */
    public static final String SDK_INIT_SUCCESS_ACTION = "sdk_init_success_action";

    private static final String TAG = KPInitializerV2.class.getSimpleName();
    /**
     * Kept so initAccsInAppConnection and initGarbero can pass them on.
     */
    private String processName = null;
    private String packageName = null;

    /**
     * Passes both names to the superclass and keeps them, since initAccsInAppConnection and
     * initGarbero need them later.
     */
    public KPInitializerV2(String processName, String packageName) {
        super(processName, packageName);
        this.processName = processName;
        this.packageName = packageName;
    }

    /**
     * Adds a debug log of the method name, the current thread name and the start and end times to
     * the superclass timing hook.
     */
    @Override
    public void onInitializerTimeing(String methodName, long startTime, long endTime) {
        super.onInitializerTimeing(methodName, startTime, endTime);
        Log.d(TAG, "timing:" + methodName + ":" + Thread.currentThread().getName() + ":" + startTime + ":" + endTime);
    }

    /**
     * Sets AppConfig's init type before broadcasting SDK_INIT_SUCCESS_ACTION through
     * LocalBroadcastManager, which delivers only inside this app.
     */
    @Override
    public void onInitializerFinish() {
        super.onInitializerFinish();
        Log.d(TAG, "onInitializerFinish");
        AppConfig.setInitType(true);
        LocalBroadcastManager.getInstance(KPApplication.getApplication())
                .sendBroadcast(new Intent(SDK_INIT_SUCCESS_ACTION));
    }

    /**
     * Only logs the failing method's name and the exception, without calling super, so nothing
     * here rethrows it.
     */
    @Override
    public void onInitializerException(Method method, Exception e) {
        Log.d(TAG, "onInitializerException method=" + method.getName(), e);
    }

    /**
     * Both casts assume the application is a PanguApplication; any other type throws
     * ClassCastException.
     */
    @Global
    @Priority(1)
    @Process("com.taobao.kepler")
    public void initLifecycle() {
        ((PanguApplication) Globals.getApplication()).registerCrossActivityLifecycleCallback(new ACCSCrossActivityLifecycleObserver());
        ((PanguApplication) Globals.getApplication()).registerCrossActivityLifecycleCallback(new AppForgroundObserver());
        Log.d(TAG,"initLifecycle");
    }

    /**
     * Holds Priority 0, the lowest value in this class; the Mtop setup itself is in
     * SdkInitManager.
     */
    @Flow
    @Global
    @Priority(0)
    public void initMtop() {
        LogUtil.d(TAG, "initMtop");
        SdkInitManager.initMtop();
        LogUtil.d(TAG, "initMtopFinish");
    }

    @Flow
    @Global
    @Priority(1)
    public void initAccsInAppConnection() {
        LogUtil.d(TAG, "initAccsInAppConnection");
        // Hands the stored process name to the ACCS observer's in-app connection setup.
        ACCSCrossActivityLifecycleObserver.initInAppConnection(processName);
    }

    @Flow
    @Global
    @Priority(2)
    public void initUT() {
        LogUtil.d(TAG, "initUT");
        // Takes the application from the superclass's getApplication, unlike the steps that use
        // Globals.
        SdkInitManager.initUT(getApplication());
        LogUtil.d(TAG, "initUTFinish");
    }

    /**
     * Carries only a Priority annotation and gives MPAndroidChart's Utils a context, so its
     * dp-to-pixel helpers have display metrics.
     */
    @Priority(2)
    public void initMPAndroidChart() {
        Utils.init(Globals.getApplication());
    }

    @Flow
    @Global
    @Priority(3)
    public void initMotuSdks() {
        LogUtil.d(TAG, "initMotuSdks");
        SdkInitManager.initMotuSdks();
        LogUtil.d(TAG, "initMotuSdksFinish");
    }

    /**
     * Registers the QrResultHandler class with ResultHandlerFactory; like initMPAndroidChart, it
     * has only a Priority annotation.
     */
    @Priority(4)
    public void initQrCodeSdk() {
        ResultHandlerFactory.registerResultHandler(QrResultHandler.class);
    }

    @Flow
    @Global
    @Priority(4)
    public void initOrange() {
        LogUtil.d(TAG, "initOrange");
        SdkInitManager.initOrange();
        LogUtil.d(TAG, "initOrangeFinish");
    }

    /**
     * Limited to the main process by Process; it holds Priority 6, while the plugin registration
     * in initWindvanePlugin holds 7.
     */
    @Flow
    @Global
    @Priority(6)
    @Process("com.taobao.kepler")
    public void initWindvane() {
        Log.d(TAG, "initWindvane");
        SdkInitManager.initWindvane();
        Log.d(TAG, "initWindvaneFinish");
    }

    /**
     * Registers JS bridge plugins, four through their own register methods and three by name with
     * WVPluginManager, then the QAPCaller Weex module.
     */
    @Flow
    @Global
    @Priority(7)
    @Process("com.taobao.kepler")
    public void initWindvanePlugin() {
        MtopWVPluginRegister.register();
        WantangMVPlugin.register();
        SpreadPlane.register();
        MamaWVCamera.register();
        WVPluginManager.registerPlugin(SlideBridgePlugin.SLIDE_PLUGIN_NAME, SlideBridgePlugin.class);
        WVPluginManager.registerPlugin("WVDevelopTool", ConfigCenterPlugin.class);
        // The plugin name is the class's simple name, so renaming the class changes the name
        // JavaScript callers use.
        WVPluginManager.registerPlugin(SharedDataPlugin.class.getSimpleName(), SharedDataPlugin.class);
        try {
            // The Weex module is also named after its simple name; a WXException is only logged,
            // so the step still completes.
            WXSDKEngine.registerModule(QAPCaller.class.getSimpleName(), QAPCaller.class);
        } catch (WXException e) {
            Log.e(TAG, "register QAPCaller", e);
        }
    }

    @Flow
    @Global
    @Priority(8)
    public void initGarbero() {
        LogUtil.d(TAG, "initGarbero");
        // Passes the stored process and package names; this step shares Priority 8 with initLogin.
        SdkInitManager.initGarbero(processName, packageName);
        LogUtil.d(TAG, "initGarberoFinish");
    }

    @Flow
    @Global
    @Priority(8)
    public void initLogin() {
        LogUtil.d(TAG, "initLogin");
        SdkInitManager.initLogin();
        LogUtil.d(TAG, "initLoginFinish");
    }

    @Flow
    @Global
    @Priority(9)
    public void initUpdate() {
        LogUtil.d(TAG, "initUpdate");
        SdkInitManager.initUpdate();
        LogUtil.d(TAG, "initUpdateFinish");
    }

}
