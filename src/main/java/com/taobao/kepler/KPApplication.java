/*
 * Sets up process-wide state for the application. attachBaseContext stores the context and the
 * instance in static fields, then hands the application to the config, holder, router and
 * privacy-list helpers before anything else runs. init() does the heavier start-up work:
 * utilities, logging, environment, guide types, JS bridge plugins and activity tracking. Once
 * init() has set sInit, onCreate returns without doing its own work. The foreground activity is
 * kept in topActivity by a lifecycle callback that init() registers.
 */
package com.taobao.kepler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.taobao.windvane.extra.jsbridge.TBJsApiManager;

import androidx.multidex.MultiDex;

import com.alibaba.mobsec.privacydoublelist.PrivacyDoubleList;
import com.blankj.utilcode.util.Utils;
import com.blog.www.guideview.Guide;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler2.common.util.EnvConfig;
import com.taobao.kepler2.common.util.PrivacyComponentUtils;
import com.taobao.kepler2.jsbridge.wantang.WantangMVPlugin;

import appinfo.AppConfig;
import appinfo.ApplicationHolder;
import app.image.glide.GlideImageLoader;
import router.RouterWrapper;
import startup.StartupInitializer;

public class KPApplication extends PanguApplication {
    private static final String TAG = "KPApplication";
    /**
     * Set in attachBaseContext, so getAppContext returns null if it is called before the framework
     * attaches the base context.
     */
    private static Context sAppContext;
    private static KPApplication sApp;
    /**
     * Static flag set as the first step of init(); onCreate reads it to decide whether to return
     * early.
     */
    private static boolean sInit;
    public Activity topActivity;
    private boolean sLoaded = false;

    @Override
    public void attachBaseContext(Context context) {
        // The statics are assigned before the helpers below run, so getAppContext and
        // getApplication already return values during those calls.
        sAppContext = context;
        sApp = this;
        new StringBuilder().append("===== ").append(sApp == null).append(' ').append(sAppContext == null);
        AppConfig.setApplication(this);
        ApplicationHolder.setApplication(this);
        super.attachBaseContext(context);
        // MultiDex.install needs the base context that super.attachBaseContext attaches, so it
        // must stay after that call.
        MultiDex.install(this);
        RouterWrapper.init(this);
        PrivacyDoubleList.getInstance().init(this);
    }

    public void init() {
        sInit = true;
        initUtils();
        KLog.init();
        // The timestamp is taken before StartupInitializer and EnvConfig, so the elapsed time
        // covers both steps.
        long time = System.currentTimeMillis();
        StartupInitializer.init(this);
        EnvConfig.initEnv();
        new StringBuilder().append("initEnv ").append(System.currentTimeMillis() - time).append(" ms");
        try {
            PrivacyComponentUtils.disablePrivacyRiskComponents(this);
        } catch (Exception e) {
            // failures here must not stop start-up
        }

        initStrictMode();
        // Clearing first leaves Normal as the only guide type allowed to show.
        Guide.typesCanShow.clear();
        Guide.typesCanShow.add(Guide.Type.Normal);
        WantangMVPlugin.register();
        registerActivityLifecycleCallbacks();
        TBJsApiManager.initJsApi();
        com.fluid.afm.a_2.init(this, null, new GlideImageLoader(),
            null);
    }

    @Override
    public void onCreate() {
        // After init() has run, everything below is skipped, including super.onCreate.
        if (sInit) return;
        com.taobao.tao.b.init(this, getClassLoader());
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private void NavProcessorInit() {
    }

    public static KPApplication getApplication() {
        return sApp;
    }

    private void initStrictMode() {
    }

    private void initUtils() {
        Utils.init(this);
    }

    /**
     * Only drops the tracked reference; no activity is finished here.
     */
    public void exitApp() {
        getApplication().topActivity = null;
    }

    public boolean isLoaded() {
        return sLoaded;
    }

    public void setLoaded(boolean sLoaded) {
        this.sLoaded = sLoaded;
    }

    /**
     * topActivity is set on resume; it is cleared when that activity is destroyed or by exitApp.
     */
    public void registerActivityLifecycleCallbacks() {
       registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity,Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The identity check stops the destruction of an older activity from clearing a
                // newer one that has since been resumed.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }
}
