/*
 * Collects the container's startup settings: the activity class that hosts pages, environment and
 * app identity, web view page settings, and Weex adapters with their module, component and DOM
 * object registrations. Callers get a Builder from newBuilder, fill in the nested settings objects
 * and call build, which passes the same object references to a QAPConfig that exposes them only
 * through getters. Any section never set on the builder stays null, so every getter is marked
 * nullable and readers must check it. The nested settings objects stay mutable after build, so
 * later changes to them show through the config.
 */
package com.taobao.kepler.kap.core;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.taobao.windvane.config.EnvEnum;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.adapter.URIAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.IFComponentHolder;
import com.taobao.weex.ui.component.WXComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAPConfig {

    private Keys keys;

    private Class containerActivityClass;

    private EnvironmentInfo environmentInfo;
    private WebViewSettings webViewSettings;
    private WeexSettings weexSettings;

    /**
     * Copies each section from the builder by reference and skips null ones; a skipped field keeps
     * its default null, so the result is the same as a plain assignment.
     */
    private QAPConfig(Builder builder) {
        if (builder.keys != null) {
            this.keys = builder.keys;
        }
        if (builder.containerActivityClass != null) {
            this.containerActivityClass = builder.containerActivityClass;
        }
        if (builder.webViewSettings != null) {
            this.webViewSettings = builder.webViewSettings;
        }
        if (builder.environmentInfo != null) {
            this.environmentInfo = builder.environmentInfo;
        }
        if (builder.weexSettings != null) {
            this.weexSettings = builder.weexSettings;
        }
    }

    /**
     * Returns a builder with every section null; neither the builder nor build checks that any
     * section was filled in.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Nullable
    public Class getContainerActivityClass() {
        return containerActivityClass;
    }

    @Nullable
    public Keys getKeys() {
        return keys;
    }

    @Nullable
    public EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo;
    }

    @Nullable
    public WebViewSettings getWebViewSettings() {
        return webViewSettings;
    }

    @Nullable
    public WeexSettings getWeexSettings() {
        return weexSettings;
    }

    /**
     * Declares no members, so an instance carries no data beyond being present or absent through
     * getKeys.
     */
    public final static class Keys {

    }



    /**
     * Plain mutable holder for the target environment and app identity; every field starts null,
     * and debug starts false, until its setter runs.
     */
    public static class EnvironmentInfo {

        private Env envEnum;
        private String appKey;
        private String ttid;
        private String imsi;
        private String imei;

        private String appName;
        private String appVersion;
        private String appGroup;
        private boolean debug;


        /**
         * The stored value is a QAPConfig.Env, whose getEnvEnum gives the matching windvane
         * EnvEnum; null until setEnv is called.
         */
        public Env getEnv() {
            return envEnum;
        }

        public void setEnv(Env envEnum) {
            this.envEnum = envEnum;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getTtid() {
            return ttid;
        }

        public void setTtid(String ttid) {
            this.ttid = ttid;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppGroup() {
            return appGroup;
        }

        public void setAppGroup(String appGroup) {
            this.appGroup = appGroup;
        }

        public boolean getDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }
    }

    public static class WebViewSettings {
        private Class<? extends Fragment>  webPageClazz;

        // ucsdk key
        private String[] ucsdkappkeySec;

        public Class<? extends Fragment> getWebPageClazz() {
            return webPageClazz;
        }

        public void setWebPageClazz(Class<? extends Fragment> webPageClazz) {
            this.webPageClazz = webPageClazz;
        }

        /**
         * Returns the stored array itself, not a copy, so a caller that changes its elements
         * changes this setting.
         */
        public String[] getUcsdkappkeySec() {
            return ucsdkappkeySec;
        }

        public void setUcsdkappkeySec(String[] ucsdkappkeySec) {
            this.ucsdkappkeySec = ucsdkappkeySec;
        }
    }

    /**
     * The register methods create their map or list on first use, so each matching getter returns
     * null rather than an empty collection until at least one entry has been registered.
     */
    public static class WeexSettings {
        private IWXImgLoaderAdapter imageLoaderAdapter;
        private IWXHttpAdapter httpAdapter;
        private URIAdapter uriAdapter;
        private com.alibaba.aliweex.adapter.c eventModuleAdapter;
        private Map<String, Class<? extends WXModule>> weexModules;
        private Map<String, Class<? extends WXComponent>> weexComponents;
        private List<WeexComponentHolder> weexComponentHolders;
        private Map<String, Class<? extends WXDomObject>> weexDomObjects;

        private IWXUserTrackAdapter wxUserTrackAdapter;
        private Class<? extends Fragment> weexPageClazz;

        /**
         * Both flags start as true, so they only differ from that when a setter is called with
         * false.
         */
        private boolean initJSService = true;
        private boolean verifyPackageSecurity = true;

        @Nullable
        public IWXImgLoaderAdapter getImageLoaderAdapter() {
            return imageLoaderAdapter;
        }

        public void setImageLoaderAdapter(IWXImgLoaderAdapter imageLoaderAdapter) {
            this.imageLoaderAdapter = imageLoaderAdapter;
        }

        @Nullable
        public IWXHttpAdapter getHttpAdapter() {
            return httpAdapter;
        }

        public void setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
        }

        @Nullable
        public URIAdapter getUriAdapter() {
            return uriAdapter;
        }

        public void setUriAdapter(URIAdapter uriAdapter) {
            this.uriAdapter = uriAdapter;
        }

        public com.alibaba.aliweex.adapter.c getEventModuleAdapter() {
            return eventModuleAdapter;
        }

        public void setEventModuleAdapter(com.alibaba.aliweex.adapter.c eventModuleAdapter) {
            this.eventModuleAdapter = eventModuleAdapter;
        }

        public List<WeexComponentHolder> getWeexComponentHolders() {
            return weexComponentHolders;
        }

        /**
         * Appends in call order and keeps duplicates, since the holders are kept in a list.
         */
        public void registerWeexComponentHolder(WeexComponentHolder holder){
            if(weexComponentHolders == null){
                weexComponentHolders = new ArrayList<>();
            }
            weexComponentHolders.add(holder);
        }


        public Map<String, Class<? extends WXComponent>> getWeexComponents() {
            return weexComponents;
        }

        /**
         * Registering the same name again replaces the earlier class: two calls for one name leave
         * only the second class in the map.
         */
        public void registerWeexComponent(String componentName, Class<? extends WXComponent> componentCls){
            if(weexComponents == null){
                weexComponents = new HashMap<>();
            }
            weexComponents.put(componentName,componentCls);
        }

        /**
         * Merges into entries already registered instead of replacing the map; names present in
         * both keep the class from the argument, and a null argument makes HashMap.putAll throw
         * NullPointerException.
         */
        public void registerWeexComponents(Map<String, Class<? extends WXComponent>> weexComponents) {
            if(this.weexComponents == null){
                this.weexComponents = new HashMap<>();
            }
            this.weexComponents.putAll(weexComponents);
        }

        public Map<String, Class<? extends WXModule>> getWeexModules() {
            return weexModules;
        }

        /**
         * Same lazy creation and last-one-wins rule as registerWeexComponent, applied to modules.
         */
        public void registerWeexModule(String moduleName, Class<? extends WXModule> moduleCls) {
            if(this.weexModules == null){
                this.weexModules = new HashMap<>();
            }
            this.weexModules.put(moduleName,moduleCls);
        }

        public void registerWeexModules(Map<String, Class<? extends WXModule>> weexModules) {
            if(this.weexModules == null){
                this.weexModules = new HashMap<>();
            }
            this.weexModules.putAll(weexModules);
        }

        public Map<String, Class<? extends WXDomObject>> getWeexDomObjects() {
            return weexDomObjects;
        }

        /**
         * Same lazy creation and last-one-wins rule, applied to DOM object classes.
         */
        public void registerDomObject(String domClsName, Class<? extends WXDomObject> domObjectCls) {
            if(weexDomObjects == null){
                weexDomObjects = new HashMap<>();
            }
            weexDomObjects.put(domClsName,domObjectCls);
        }

        public void registerDomObjects(Map<String, Class<? extends WXDomObject>> weexDomObjects) {
            if(this.weexDomObjects == null){
                this.weexDomObjects = new HashMap<>();
            }
            this.weexDomObjects.putAll(weexDomObjects);
        }

        public Class<? extends Fragment> getWeexPageClazz() {
            return weexPageClazz;
        }

        public void setWeexPageClazz(Class<? extends Fragment> weexPageClazz) {
            this.weexPageClazz = weexPageClazz;
        }

        public IWXUserTrackAdapter getWxUserTrackAdapter() {
            return wxUserTrackAdapter;
        }

        public void setWxUserTrackAdapter(IWXUserTrackAdapter wxUserTrackAdapter) {
            this.wxUserTrackAdapter = wxUserTrackAdapter;
        }

        public boolean isInitJSService() {
            return initJSService;
        }

        public void setInitJSService(boolean initJSService) {
            this.initJSService = initJSService;
        }

        public boolean isVerifyPackageSecurity() {
            return verifyPackageSecurity;
        }

        public void setVerifyPackageSecurity(boolean verifyPackageSecurity) {
            this.verifyPackageSecurity = verifyPackageSecurity;
        }

        /**
         * Pairs an IFComponentHolder with its name and the appendTree flag; the fields are public
         * and not final, so a holder can still change after registerWeexComponentHolder stores it.
         */
        public static class WeexComponentHolder{
            public WeexComponentHolder(IFComponentHolder holder, boolean appendTree, String name){
                this.holder = holder;
                this.appendTree = appendTree;
                this.name = name;
            }

            public IFComponentHolder holder;
            public boolean appendTree;
            public String name;
        }
    }

    /**
     * Keeps each section in package-private fields that the QAPConfig constructor reads directly;
     * with a private constructor, newBuilder is the only way to obtain one from outside.
     */
    public static class Builder {

        Keys keys;
        Class containerActivityClass;
        EnvironmentInfo environmentInfo;
        WebViewSettings webViewSettings;
        WeexSettings weexSettings;

        private Builder(){

        }

        public Builder setKeys(Keys keys) {
            this.keys = keys;
            return this;
        }

        /**
         * Unlike the other setters this returns void, so it cannot be chained and has to be called
         * as its own statement before build.
         */
        public void setContainerActivityClass(Class containerActivityClass) {
            this.containerActivityClass = containerActivityClass;
        }

        public Builder setEnvironmentInfo(EnvironmentInfo environmentInfo) {
            this.environmentInfo = environmentInfo;
            return this;
        }

        public Builder setWebViewSettings(WebViewSettings webViewSettings) {
            this.webViewSettings = webViewSettings;
            return this;
        }

        public Builder setWeexSettings(WeexSettings weexSettings) {
            this.weexSettings = weexSettings;
            return this;
        }

        /**
         * Each call creates a new QAPConfig from the builder's current fields, so configs built
         * from one builder share the same section objects.
         */
        public QAPConfig build() {
            return new QAPConfig(this);
        }
    }

    /**
     * Maps this module's environments onto windvane EnvEnum values: DAILY to DAILY, PREPUB to PRE
     * and PRODUCT to ONLINE.
     */
    public enum Env {
        DAILY(EnvEnum.DAILY),
        PREPUB(EnvEnum.PRE),
        PRODUCT(EnvEnum.ONLINE)
        ;

        private Env(EnvEnum envEnum){
            this.envEnum = envEnum;
        }

        private EnvEnum envEnum;

        public EnvEnum getEnvEnum() {
            return envEnum;
        }
    }
}
