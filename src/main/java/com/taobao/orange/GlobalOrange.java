/*
 * Holds process-wide client settings: the application context, app key, app version, environment
 * and a background flag. The key, version and environment getters read SDKConfig on every call and
 * cache the result in fields. For key and version, a null or unchanged value from SDKConfig keeps
 * the cached one. getEnv also clears CacheManager's cache whenever the resolved environment
 * differs from the cached one. One instance is created lazily through a holder class.
 */
package com.taobao.orange;

import android.content.Context;

import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;

public class GlobalOrange {
    public static final String ANY_VERSION = "*";
    /**
     * Static, so it is shared by every instance; it stays null until setContext is called.
     */
    private static Context context;

    public static enum ENV {
        ONLINE(0, "online"),
        PREPARE(1, "pre"),
        TEST(2, "test");

        private int modeValue;
        private String description;

        private ENV(int modeValue, String description) {
            this.modeValue = modeValue;
            this.description = description;
        }

        public int getModeValue() {
            return modeValue;
        }

        public String getDes() {
            return description;
        }
    }

    private ENV env = ENV.ONLINE;
    private String appKey = null;
    private String appVersion = null;
    private boolean background = false;

    /**
     * Resolving here means the first getEnv clears the cache only if the mode changed after
     * construction.
     */
    public GlobalOrange() {
        env = resolveEnv();
    }
    
    public static GlobalOrange getInstance(){
        return InstanceHolder.instance;
    }
    
    /**
     * The JVM initialises this holder class on the first getInstance call, and class
     * initialisation is thread-safe.
     */
    private static class InstanceHolder {
        static GlobalOrange instance = new GlobalOrange();
    }
    
    public static void setContext(Context ctx){
        // Keeping the application context avoids holding on to an Activity; a null ctx throws
        // here.
        context = ctx.getApplicationContext();
    }
    
    public static Context getContext(){
        if (context == null) {
            OLog.e("GlobalOrange", "getContext context is null");
        }
        return context;
    }
    
    public String getAppkey() {
        String key = SDKConfig.getInstance().getGlobalAppKey();
        // A null from SDKConfig never overwrites the cache; for example, once "k1" is cached, a
        // later null still returns "k1".
        if (key != null && !key.equals(this.appKey)) {
            this.appKey = key;
            OLog.i("GlobalOrange", "getAppkey"+this.appKey);
        }
        return this.appKey;
    }
    
    public String getAppVersion(){
        // On any exception the last cached version is returned, which is null if none was read
        // yet.
        try {
            String ver = mtopsdk.mtop.global.SDKConfig.getInstance().getGlobalAppVersion();
            if (ver != null && !ver.equals(this.appVersion)) {
                this.appVersion = ver;
                OLog.i("GlobalOrange", "getAppVersion"+this.appVersion);
            }
        } catch (Exception e) {
            OLog.e("GlobalOrange", "getAppVersion", e);
        }
        return this.appVersion;
    }

    /**
     * @return 返回 env。
     */
    public ENV getEnv() {
        ENV newEnv = resolveEnv();
        // Switching environments, say ONLINE to TEST, drops cached configs so values from the old
        // environment are not served.
        if (this.env != newEnv) {
            this.env = newEnv;
            CacheManager.getInstance().clearCache();
            OLog.i("GlobalOrange", "env switch to"+this.env);
        }

        return this.env;
    }
    
    /** 
     * 设置是否处于后台
     */
    public void setBackground(boolean background){
        this.background = background;
    }

    /** 
     * 获取是否处于后台
     */
    public boolean getBackground(){
        return this.background;
    }
    
    private ENV resolveEnv() {
        // TEST and TEST_SANDBOX both map to TEST; any other mode, null included, falls back to
        // ONLINE.
        EnvModeEnum tmp = SDKConfig.getInstance().getGlobalEnvMode();
        ENV env = ENV.ONLINE;
        if (tmp == EnvModeEnum.ONLINE) {
            env = ENV.ONLINE;
        } else if (tmp == EnvModeEnum.PREPARE) {
            env = ENV.PREPARE;
        } else if (tmp == EnvModeEnum.TEST || tmp == EnvModeEnum.TEST_SANDBOX) {
            env = ENV.TEST;
        }
        return env;
    }
}
