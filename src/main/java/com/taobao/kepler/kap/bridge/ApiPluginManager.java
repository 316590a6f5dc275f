/*
 * Routes bridge calls, named by class and method, to native plugins built from a shared static
 * registry and cached per manager. When the request sets useWV, it can fall back to WindVane
 * plugins. invokePlugin either invokes the plugin method reflectively on the calling thread and
 * returns its value, or posts an InvocationContext to the main or shared worker handler and
 * returns null; handleMessage then runs the call or delivers an error. Error paths return an error
 * result at once and, when a callback exists, also fail it on the main thread. pendingCallbacks
 * keeps callbacks for onActivityResult.
 */
package com.taobao.kepler.kap.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.collection.LruCache;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVAsyncAuthCheck;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVCallMethodContext;
import android.taobao.windvane.jsbridge.WVJSAPIAuthCheck;
import android.taobao.windvane.jsbridge.WVJsbridgeService;
import android.taobao.windvane.jsbridge.WVPluginEntryManager;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.taobao.kepler.kap.exceptions.BridgeException;
import com.taobao.kepler.kap.host.PluginHost;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as the callback of both its handlers, so handleMessage runs on the main thread or the
 * worker thread depending on where startCall posted the message.
 */
public class ApiPluginManager implements Handler.Callback {
    public static final int CALL_EXECUTE = 0;
    public static final int CALL_WVEXECUTE = 1;
    public static final int NO_METHOD = 2;
    public static final int EXCEPTION = 3;
    public static final int NO_PERMISSION = 6;
    public static final int CLOSE = 7;

    /**
     * Static registry shared by every manager, mapping the className callers send to a plugin
     * class. The static block fills it with the built-in plugins.
     */
    private static Map<String, Class<? extends BaseApiPlugin>> pluginClasses = new ConcurrentHashMap<>();
    /**
     * Holds the instances getApiPlugin created for this manager. Later calls reuse them, and they
     * receive this manager's lifecycle events.
     */
    private Map<String, BaseApiPlugin> pluginInstances = new ConcurrentHashMap<>();
    /**
     * Holds plugin-call callbacks for onActivityResult, keyed by request code plus className, or
     * by className alone. It keeps 30 entries and evicts the least recently used beyond that.
     */
    private LruCache<String, CallbackContext> pendingCallbacks = new LruCache<>(30);
    private Handler mainHandler;
    private Handler workerHandler;
    private IWVWebView webView;
    private WVPluginEntryManager wvEntryManager;
    /**
     * One worker thread shared by all managers. The static block starts it before any Handler is
     * built on its looper.
     */
    private static HandlerThread handlerThread = new HandlerThread("ApiPluginManager");

    static {
        handlerThread.start();
        registerApiPlugin(com.taobao.kepler.kap.bridge.api.AppEventApi.CLASS_NAME, com.taobao.kepler.kap.bridge.api.AppEventApi.class);
        registerApiPlugin(com.taobao.kepler.kap.bridge.api.GlobalEventApi.CLASS_NAME, com.taobao.kepler.kap.bridge.api.GlobalEventApi.class);
        registerApiPlugin(com.taobao.kepler.kap.bridge.api.QAPPageEventApi.CLASS_NAME, com.taobao.kepler.kap.bridge.api.QAPPageEventApi.class);
        registerApiPlugin(com.taobao.kepler.weex.plugin.NavigationPlugin.class.getSimpleName(), com.taobao.kepler.weex.plugin.NavigationPlugin.class);
        registerApiPlugin(com.taobao.kepler.weex.plugin.WvApiPlugin.class.getSimpleName(), com.taobao.kepler.weex.plugin.WvApiPlugin.class);
    }

    /**
     * Replaces any class already registered under the same name. This only affects managers that
     * have not yet created an instance for that name.
     */
    public static void registerApiPlugin(String className, Class<? extends BaseApiPlugin> clazz) {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className must not blank.");
        }

        if (clazz == null) {
            throw new IllegalArgumentException("clazz must not blank.");
        }

        pluginClasses.put(className, clazz);
    }

    /**
     * Only stops future instantiation. Instances already cached in a manager's pluginInstances
     * keep serving calls.
     */
    public static void unregisterApiPlugin(String className) {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className must not blank.");
        }
        pluginClasses.remove(className);
    }

    /**
     * The worker handler runs void, non-UI plugin methods. The main handler runs UI methods,
     * WindVane calls and error deliveries.
     */
    public ApiPluginManager() {
        mainHandler = new Handler(Looper.getMainLooper(), this);
        workerHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Used for WindVane auth checks, callback contexts and events. The WindVane entry manager
     * keeps the view that was set when it was first created.
     */
    public void setWVWebView(IWVWebView wvWebView) {
        this.webView = wvWebView;
    }

    /**
     * Returns the cached instance, or creates and initializes one from the registry. It returns
     * null when the name is not registered, which sends callers to the WindVane fallback or a
     * no-method error.
     */
    public BaseApiPlugin getApiPlugin(String className, Context context) throws BridgeException {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className must not blank.");
        }
        BaseApiPlugin plugin = pluginInstances.get(className);

        if (plugin == null) {

            Class<? extends BaseApiPlugin> pluginClass = pluginClasses.get(className);
            if (pluginClass != null) {
                try {
                    // Needs an accessible no-arg constructor. Any failure here or in initialize is
                    // wrapped in BridgeException.
                    plugin = pluginClass.newInstance();
                    plugin.initialize(context);
                    pluginInstances.put(className, plugin);
                } catch (Exception e) {
                    throw new BridgeException(e);
                }
            }
        }
        return plugin;
    }

    public Object callApiPlugin(RequestContext requestContext, CallbackContext callbackContext, Context context) {
        return dispatchCall(requestContext, callbackContext, context);
    }

    /**
     * Wraps the request and callback in an InvocationContext and turns any throwable from
     * invokePlugin into an error result.
     */
    private Object dispatchCall(RequestContext requestContext, CallbackContext callbackContext, Context context) {
        InvocationContext ctx = new InvocationContext();
        ctx.callbackContext = callbackContext;
        ctx.requestContext = requestContext;
        Object result;
        try {
            result = invokePlugin(requestContext, ctx, context);
        } catch (Throwable e) {
            // Unwraps one level, so an exception wrapped by BridgeException or by reflection
            // reports the underlying cause.
            result = callException(ctx,e.getCause()!=null?e.getCause():e);
        }
        return result;
    }

    /**
     * Returns the plugin method's value for synchronous calls and an error result on refusal or
     * failure. It returns null when the call was posted to a handler or taken over by an async
     * auth check.
     */
    private Object invokePlugin(final RequestContext requestContext, final InvocationContext ctx,Context context) throws BridgeException {
        BaseApiPlugin apiHandler = getApiPlugin(requestContext.className, context);
        Object result = null;
        if (null == apiHandler) {
            // No registered plugin: only requests marked useWV may fall back to WindVane, and all
            // others get a no-method result.
            if (requestContext.useWV) {
                String url = webView != null ? webView.getUrl() : null;
                // Any synchronous auth preprocessor that rejects the page URL and call ends it
                // with no permission.
                if (WVJsbridgeService.getJSBridgePreprocessors() != null
                        && !WVJsbridgeService.getJSBridgePreprocessors().isEmpty()) {
                    for (Object preprocessor : WVJsbridgeService.getJSBridgePreprocessors()) {
                        if (preprocessor instanceof WVJSAPIAuthCheck
                                && !((WVJSAPIAuthCheck) preprocessor).apiAuthCheck(url, requestContext.className,
                                requestContext.methodName, requestContext.params)) {
                            return callNoPermission(ctx);
                        }
                    }
                }
                if (WVJsbridgeService.getJSBridgeayncPreprocessors() != null
                        && !WVJsbridgeService.getJSBridgeayncPreprocessors().isEmpty()) {
                    for (Object asyncPreprocessor : WVJsbridgeService.getJSBridgeayncPreprocessors()) {
                        String className = requestContext.className;
                        WVCallMethodContext methodContext = new WVCallMethodContext();
                        methodContext.objectName = className;
                        methodContext.methodName = requestContext.methodName;
                        methodContext.params = requestContext.params;
                        WVAsyncAuthCheck.AsyncAuthCheckCallBack authCallBack = new WVAsyncAuthCheck.AsyncAuthCheckCallBack() {
                            @Override
                            public void callBackSuccess(String objectName, WVCallMethodContext methodContext) {
                                if (!tryWvPlugin(requestContext, ctx)) {
                                    callNoMethod(ctx);
                                }
                            }

                            @Override
                            public void callBackFail(String objectName, WVCallMethodContext methodContext) {
                                callNoPermission(ctx);
                            }
                        };
                        // A check returning true takes over the call, which returns null now. Its
                        // callback then runs the WindVane plugin, or reports no method or no
                        // permission.
                        if (asyncPreprocessor instanceof WVAsyncAuthCheck
                                && ((WVAsyncAuthCheck) asyncPreprocessor).AsyncapiAuthCheck(url, methodContext, authCallBack)) {
                            return result;
                        }
                    }
                }
                if (!tryWvPlugin(requestContext, ctx)) {
                    result = callNoMethod(ctx);
                }
            } else {
                result = callNoMethod(ctx);
            }
        } else {
            ctx.classinstance = apiHandler;
            Method api = null;
            try {
                // Looks the method up by name with a (String) signature when there is no callback,
                // else with (String, CallbackContext). A missing match throws and becomes an error
                // result below.
                if (ctx.callbackContext == null) {
                    api = apiHandler.getClass().getMethod(requestContext.methodName, String.class);
                } else {
                    api = apiHandler.getClass().getMethod(requestContext.methodName, String.class, CallbackContext.class);
                }

                // Posted calls return null here, and handleMessage discards the plugin method's
                // own return value.
                if (isRunInUIThread(api)) {
                    startCall(mainHandler, CALL_EXECUTE, ctx);
                } else {
                    // Non-UI void methods run on the shared worker thread. Non-void ones run right
                    // here so their value can be returned.
                    if (TextUtils.equals("void", api.getReturnType().getSimpleName())) {
                        if (null != workerHandler) {
                            startCall(workerHandler, CALL_EXECUTE, ctx);
                        }
                    } else {
                        if (ctx.callbackContext == null) {
                            result = api.invoke(apiHandler, requestContext.params);
                        } else {
                            result = api.invoke(apiHandler, requestContext.params, ctx.callbackContext);
                            // If the plugin saved a request code via saveRequest, the callback is
                            // keyed as code plus className: 1499 and Foo give 1499Foo. Otherwise
                            // className alone is the key, so a later call of the same class
                            // replaces it.
                            int requestCode = apiHandler.consumeRequestCode();
                            if(requestCode != -1) {
                                pendingCallbacks.put(requestCode+requestContext.className, ctx.callbackContext);
                            }else {
                                pendingCallbacks.put(requestContext.className, ctx.callbackContext);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Throwable t = e.getCause() != null ? e.getCause() : e;
                result = callException(ctx, t);
            }
        }

        return result;
    }


    /**
     * Hands the call to a WindVane plugin on the main thread when one resolves. False means none
     * exists.
     */
    private boolean tryWvPlugin(RequestContext requestContext,final InvocationContext ctx) {
        WVApiPlugin wvApiPlugin = resolveWvPlugin(requestContext);
        if (wvApiPlugin != null) {
            ctx.classinstance = wvApiPlugin;
            startCall(mainHandler, CALL_WVEXECUTE, ctx);
            return true;
        } else {
            return false;
        }
    }



    /**
     * Removes the callback parked by the call that started the activity, trying request code plus
     * className first, then className alone. A parked callback replaces the one passed in, and
     * with no callback at all the result is dropped. Otherwise the result goes to the registered
     * plugin, or for useWV requests to the WindVane plugin, or ends as no method.
     */
    public void onActivityResult(Context context,PluginHost host, RequestContext requestContext,CallbackContext callbackContext,boolean recoverMode, int requestCode, int resultCode, Intent data) {

        if (TextUtils.isEmpty(requestContext.className)) {
            return;
        }
        CallbackContext retCallbackContext = pendingCallbacks.remove(requestCode+requestContext.className);
        if(retCallbackContext == null) {
            retCallbackContext = pendingCallbacks.remove(requestContext.className);
        }
        if(retCallbackContext != null) {
            callbackContext = retCallbackContext;
        }

        if (callbackContext == null) {
            return;
        }
        InvocationContext ctx = new InvocationContext();
        ctx.callbackContext = callbackContext;
        ctx.requestContext = requestContext;
        ctx.requestCode = requestCode;
        ctx.resultCode = resultCode;
        ctx.data = data;

        try {
            BaseApiPlugin apiHandler = getApiPlugin(requestContext.className, context);
            if (null != apiHandler) {
                ctx.classinstance = apiHandler;
                // Set before the call so the plugin can read it from the callback.
                callbackContext.setRecoverMode(recoverMode);
                apiHandler.onActivityResult(callbackContext, requestCode, resultCode, data);
            } else {
                if (requestContext.useWV) {
                    //走nativeCall逻辑的话需要onActivityResult
                    WVApiPlugin wvApiPlugin = resolveWvPlugin(requestContext);
                    if (wvApiPlugin != null) {
                        ctx.classinstance = wvApiPlugin;
                        wvApiPlugin.onActivityResult(requestCode, resultCode, data);
                    } else{
                        callNoMethod(ctx);
                    }
                } else {
                    callNoMethod(ctx);
                }
            }
        } catch (Throwable e) {
            // callException replaces ctx.data, the activity result intent, with its own error
            // intent.
            Throwable t = e.getCause() != null ? e.getCause() : e;
            callException(ctx, t);
        }
    }



    /**
     * Maps an aliased class and method to the original names WVPluginManager reports, rewriting
     * requestContext in place so later messages and keys use the mapped names. It then asks the
     * entry manager for the plugin; entries that are not WVApiPlugin yield null.
     */
    private WVApiPlugin resolveWvPlugin(RequestContext requestContext) {
        Map<String, String> originData = WVPluginManager.getOriginalPlugin(requestContext.className,
                requestContext.methodName);
        if (originData != null) {
            requestContext.className = originData.get("name");
            requestContext.methodName = originData.get("method");
        }
        // Created lazily with whatever web view is set at that moment.
        if (wvEntryManager == null) {
            wvEntryManager = new WVPluginEntryManager(null, webView);
        }
        Object plugin = wvEntryManager.getEntry(requestContext.className);
        if (plugin instanceof WVApiPlugin) {
            WVApiPlugin wvApiPlugin = (WVApiPlugin) plugin;
            return wvApiPlugin;
        }
        return null;
    }


    /**
     * Forwards resume to every cached plugin and to the WindVane entries, if the entry manager was
     * created.
     */
    public void onResume() {
        for (BaseApiPlugin plugin : pluginInstances.values()) {
            plugin.onResume();
        }
        if (wvEntryManager != null) {
            wvEntryManager.onResume();
        }
    }

    public void onPause() {
        for (BaseApiPlugin plugin : pluginInstances.values()) {
            plugin.onPause();
        }
        if(wvEntryManager != null) {
            wvEntryManager.onPause();
        }
    }

    /**
     * Destroys cached plugins and WindVane entries, then posts CLOSE with no context to the worker
     * handler. handleMessage returns true for it.
     */
    public void onDestroy() {
        for (BaseApiPlugin plugin : pluginInstances.values()) {
            plugin.onDestroy();
        }
        if(wvEntryManager != null) {
            wvEntryManager.onDestroy();
        }
        startCall(workerHandler, CLOSE, null);

    }

    /**
     * Posts asynchronously: the target handler's thread runs handleMessage with ctx as msg.obj
     * after messages already queued there.
     */
    public void startCall(Handler handler, int type, InvocationContext ctx) {
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = ctx;
        handler.sendMessage(msg);
        StringBuilder sb = new StringBuilder();
        sb.append("startCall with type:").append(type);
        if (ctx != null && ctx.requestContext != null) {
            sb.append(" className:").append(ctx.requestContext.className).append(" methodName:").append(ctx.requestContext.methodName);
        }
    }

    /**
     * Returns true for each handled code. A null context is accepted only with CLOSE; otherwise it
     * is logged and false is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {

        InvocationContext ctx = (InvocationContext) msg.obj;

        StringBuilder sb = new StringBuilder();
        sb.append("handleMessage with type:").append(msg.what);
        if (ctx != null && ctx.requestContext != null) {
            sb.append(" className:").append(ctx.requestContext.className).append(" methodName:").append(ctx.requestContext.methodName);
        }
        if (ctx == null) {
            //关闭
            if (msg.what == CLOSE) {
                return true;
            }
            TaoLog.e("ApiPluginManager", "CallMethodContext is null, and do nothing.");
            return false;
        }

        RequestContext requestContext = ctx.requestContext;
        final CallbackContext callbackContext = ctx.callbackContext;
        switch (msg.what) {

            // Does the same reflective lookup and callback parking as the synchronous path in
            // invokePlugin, but on the handler's thread. Failures, including a missing method,
            // become an EXCEPTION message.
            case CALL_EXECUTE: {
                BaseApiPlugin handler = (BaseApiPlugin) ctx.classinstance;
                try {
                    if (callbackContext == null) {
                        handler.getClass().getMethod(requestContext.methodName, String.class).invoke(handler, requestContext.params);
                    } else {
                        handler.getClass().getMethod(requestContext.methodName, String.class, CallbackContext.class).invoke(handler, requestContext.params, callbackContext);
                        int requestCode = handler.consumeRequestCode();
                        if(requestCode != -1) {
                            pendingCallbacks.put(requestCode+requestContext.className, callbackContext);
                        }else {
                            pendingCallbacks.put(requestContext.className, callbackContext);
                        }
                    }
                } catch (Exception e) {
                    Throwable t = e.getCause() != null ? e.getCause() : e;
                    callException(ctx, t);
                }
                return true;
            }
            case CALL_WVEXECUTE: {
                WVApiPlugin wvApiPlugin = (WVApiPlugin) ctx.classinstance;
                // Empty params are sent as an empty JSON object. The adapter turns WindVane
                // success and error strings into ApiResults for our callback and forwards events
                // to the web view. A false return from execute means the method is unknown.
                if (!wvApiPlugin.execute(requestContext.methodName, TextUtils.isEmpty(requestContext.params) ? "{}" : requestContext.params, new WVCallBackContext(webView) {
                    @Override
                    public void success(String s) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setData(s);
                        if (callbackContext != null) {
                            callbackContext.success(apiResult);
                        }
                    }

                    @Override
                    public void error(String s) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setErrorCode(ApiResult.FAIL);
                        apiResult.setErrorMsg(s);
                        if (callbackContext != null) {
                            callbackContext.fail(apiResult);
                        }
                    }


                    @Override
                    public void fireEvent(String eventName, String data) {
                        if (ApiPluginManager.this.webView != null) {
                            ApiPluginManager.this.webView.fireEvent(eventName, data);
                        }
                    }
                })) {
                    callNoMethod(ctx);
                }
                return true;
            }
            // These three cases call fail without a null check because callNoMethod, callException
            // and callNoPermission post them only when a callback exists.
            case NO_METHOD: {
                ApiResult apiResult = new ApiResult();
                apiResult.setErrorCode(ApiResult.NO_METHOD);
                apiResult.setErrorMsg("method name not found, className:" + requestContext.className + " methodName:" + requestContext.methodName);
                callbackContext.fail(apiResult);
                return true;
            }
            case EXCEPTION: {
                // The text comes from the intent that callException stored in ctx.data, so this
                // case relies on that method having run first.
                String data = ctx.data.getStringExtra("data");
                if (TextUtils.isEmpty(data)) {
                    data = "Exception";
                }
                ApiResult apiResult = new ApiResult();
                apiResult.setErrorCode(ApiResult.FAIL);
                apiResult.setErrorMsg(data);
                callbackContext.fail(apiResult);
                return true;
            }
            case NO_PERMISSION: {
                ApiResult apiResult = new ApiResult();
                apiResult.setErrorCode(ApiResult.NO_PERMISSION);
                callbackContext.fail(apiResult);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the error result synchronously and, if there is a callback, also fails it on the
     * main thread.
     */
    public Object callNoPermission(InvocationContext ctx) {
        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(ApiResult.NO_PERMISSION);
        // 如果回相应给callbackcontext
        if (ctx.callbackContext != null) {
            startCall(mainHandler, NO_PERMISSION, ctx);
        }
        return apiResult.getResult();
    }


    /**
     * The returned result carries t.getMessage(), or unknown if that is null or empty, while the
     * callback gets t.toString(). For an IllegalStateException with message bad, that is bad
     * versus java.lang.IllegalStateException: bad.
     */
    public Object callException(InvocationContext ctx, Throwable t) {
        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(ApiResult.FAIL);
        String errMsg = t.getMessage();
        apiResult.setErrorMsg(errMsg);
        //如果回相应给callbackcontext
        if (ctx.callbackContext != null) {
            Intent data = new Intent();
            data.putExtra("data", t.toString());
            ctx.data = data;
            startCall(mainHandler, EXCEPTION, ctx);
        }
        return apiResult.getResult();
    }

    /**
     * Builds a not-found message from the request names, which resolveWvPlugin may already have
     * rewritten, and posts NO_METHOD when there is a callback.
     */
    public Object callNoMethod(InvocationContext ctx) {
        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(ApiResult.NO_METHOD);
        String nomethod = "method name not found, className:" + ctx.requestContext.className + " methodName:" + ctx.requestContext.methodName;
        apiResult.setErrorMsg(nomethod);
        //如果回相应给callbackcontext
        if (ctx.callbackContext != null) {
            startCall(mainHandler, NO_METHOD, ctx);
        }
        return apiResult.getResult();
    }

    /**
     * False when the method lacks QAPPluginAnno. Because runOnUIThread defaults to true, the bare
     * annotation means the main thread.
     */
    public boolean isRunInUIThread(Method m) {
        QAPPluginAnno pluginAnno = m.getAnnotation(QAPPluginAnno.class);
        return pluginAnno != null && pluginAnno.runOnUIThread();
    }

}
