/*
 * Routes foreground-audio bridge calls, pause events and lifecycle events to one of two
 * implementations. The implementation is chosen once, in the constructor, from the app that is
 * current at that moment. Canvas-engine and widget apps get NewForeGroundAudioBridgeExtension;
 * other apps get it only when their app JSON sets "enableAudioAlign" true, and otherwise get
 * ForeGroundAudioBridgeExtension. Each action forwards its arguments unchanged and returns the
 * chosen delegate's JSONObject, so both implementations must offer the same method signatures.
 */
package com.alibaba.garbero.audio;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.page.PagePausePoint;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.AppLifecycleExtension;

import app.utils.GarberoAppUtils;

/**
 * Implements the app and page pause points as well as BridgeExtension, so one object receives both
 * the bridge actions and the pause events and sends them to the same delegate.
 */
public class ForeGroundAudioDelegateExtension implements BridgeExtension, AppPausePoint, PagePausePoint {

    /**
     * Non-null only when useNewImplementation is false.
     */
    public ForeGroundAudioBridgeExtension legacyAudioExtension;

    /**
     * Non-null only when useNewImplementation is true.
     */
    public NewForeGroundAudioBridgeExtension newAudioExtension;

    /**
     * Set by the constructor and read by every method. It must not change afterwards, because only
     * the delegate matching its value at construction exists and the other field stays null.
     */
    public boolean useNewImplementation = false;

    public ForeGroundAudioDelegateExtension() {
        // The choice depends on whichever app AppLifecycleExtension reports as current when this
        // object is built, not on the app seen by later calls.
        App app = AppLifecycleExtension.getCurrentApp();
        if(GarberoAppUtils.isCanvasEngine(app) || GarberoAppUtils.isWidget(app)) {
            useNewImplementation = true;
        } else {
            // Falls back to false when the app JSON lacks the key, so such apps keep the legacy
            // implementation.
            useNewImplementation = GarberoAppUtils.getBooleanConfigFromAppJSON("enableAudioAlign",false, app);
        }

        // Logs the decision at error level, for example "MiniAppAudio : enableNewAudioImplement =
        // true" for a widget app.
        RVLogger.e("MiniAppAudio : enableNewAudioImplement = " + useNewImplementation);

        // Exactly one delegate is constructed here. Every method below tests the same flag, so
        // none of them touches the null field while the flag is unchanged.
        if(!useNewImplementation) {
            legacyAudioExtension = new ForeGroundAudioBridgeExtension();
        } else {
            newAudioExtension = new NewForeGroundAudioBridgeExtension();
        }
    }

    /**
     * Runs on the UI executor like every action here. Whatever the delegate returns, null
     * included, goes straight back to the bridge.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject destroyForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.destroyForegroundAudio(audioPlayerID,params,apiContext,callback);
        } else {
            return legacyAudioExtension.destroyForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }

    /**
     * Reads the option name from the "optionName" parameter, while setForegroundAudioOption reads
     * it from "option", so callers must use a different key for each action.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject getForegroundAudioOption(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingParam("optionName") String option,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.getForegroundAudioOption(audioPlayerID, option, params, apiContext, callback);
        }else {
            return legacyAudioExtension.getForegroundAudioOption(audioPlayerID, option, params, apiContext, callback);
        }
    }

    /**
     * Pause is forwarded only; no state is kept in this class.
     */
    @Override
    public void onAppPause(App app) {
        if(useNewImplementation) {
            this.newAudioExtension.onAppPause(app);
        } else {
            this.legacyAudioExtension.onAppPause(app);
        }
    }

    /**
     * Lifecycle calls go to the chosen delegate, so its own setup and teardown still run although
     * the framework holds only this wrapper.
     */
    @Override
    public void onFinalized() {
        if(useNewImplementation) {
            this.newAudioExtension.onFinalized();
        }else {
            this.legacyAudioExtension.onFinalized();
        }
    }

    @Override
    public void onInitialized() {
        if(useNewImplementation) {
            this.newAudioExtension.onInitialized();
        }else {
            this.legacyAudioExtension.onInitialized();
        }
    }

    /**
     * Page pause becomes the delegate's onAppPause with the page's app, so pausing a page and
     * pausing the app reach the delegate through the same call.
     */
    @Override
    public void onPagePause(Page page) {
        if(useNewImplementation) {
            this.newAudioExtension.onAppPause(page.getApp());
        }else {
            this.legacyAudioExtension.onAppPause(page.getApp());
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject pauseForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.pauseForegroundAudio(audioPlayerID,params,apiContext,callback);
        }else {
            return legacyAudioExtension.pauseForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject playForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.playForegroundAudio(audioPlayerID,params,apiContext,callback);
        }else {
            return legacyAudioExtension.playForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }

    /**
     * position is already bound to an int from the "position" parameter and is passed through
     * without a range check.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject seekForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingParam("position") int position,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.seekForegroundAudio(audioPlayerID,position,params,apiContext,callback);
        }else {
            return legacyAudioExtension.seekForegroundAudio(audioPlayerID,position,params,apiContext,callback);
        }
    }


    /**
     * Besides the common arguments, this action binds the Page node and the "__appxDomain"
     * parameter and passes them to the delegate as its last two arguments.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject setForegroundAudioOption(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingParam("option") String option,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback,
                                               @BindingNode(Page.class) Page page, @BindingParam("__appxDomain") String domain){
        if(useNewImplementation) {
            return newAudioExtension.setForegroundAudioOption(audioPlayerID,option,params,apiContext,callback,page,domain);
        }else {
            return legacyAudioExtension.setForegroundAudioOption(audioPlayerID,option,params,apiContext,callback,page,domain);
        }
    }

    /**
     * Start and stop monitoring go to the same delegate for the life of this object, so a monitor
     * started under one implementation is stopped under that same implementation.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject startMonitorForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.startMonitorForegroundAudio(audioPlayerID,params,apiContext,callback);
        }else {
            return legacyAudioExtension.startMonitorForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject stopForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.stopForegroundAudio(audioPlayerID,params,apiContext,callback);
        }else {
            return legacyAudioExtension.stopForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public JSONObject stopMonitorForegroundAudio(
            @BindingParam("audioPlayerID") String audioPlayerID,
            @BindingRequest JSONObject params, @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback){
        if(useNewImplementation) {
            return newAudioExtension.stopMonitorForegroundAudio(audioPlayerID,params,apiContext,callback);
        }else {
            return legacyAudioExtension.stopMonitorForegroundAudio(audioPlayerID,params,apiContext,callback);
        }
    }
}
