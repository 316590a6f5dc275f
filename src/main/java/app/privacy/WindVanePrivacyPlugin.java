/*
 * Exposes the privacy authorization handler to WindVane pages as the "WVPrivacyManager" bridge.
 * execute dispatches three action names to wrappers, which pass the page's JSON parameters and the
 * plugin's mContext to PrivacyAuthHandler. The wrappers then adapt its result maps into WVResult
 * objects and send them through callback.success or callback.error. The handler is built with the
 * HY_* codes, so every "ret" it writes is one of these three.
 */
package app.privacy;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import privacycore.Logger;

public class WindVanePrivacyPlugin extends WVApiPlugin {

    public static final String METHOD_NAME_REQUEST_STATUS = "requestAuthStatus";
    public static final String METHOD_NAME_OPEN_SETTINGS = "openAuthSettings";
    public static final String METHOD_NAME_REQUEST_AUTH = "requestAuth";

    public static final String KEY_RET = "ret";
    public static final String RET_FAILED = "HY_FAILED";
    public static final String RET_PARAM_ERR = "HY_PARAM_ERR";
    public static final String RET_SUCCESS = "HY_SUCCESS";
    /**
     * Process-wide flag shared by all instances. It is set only after registration succeeds, so a
     * failed attempt is retried on the next registerSelf call.
     */
    public static final AtomicBoolean registered = new AtomicBoolean(false);
    public final PrivacyAuthHandler authHandler = new PrivacyAuthHandler(RET_SUCCESS, RET_PARAM_ERR, RET_FAILED);

    /**
     * The flag check and the registration run under one class lock, so concurrent callers cannot
     * both register after a false check.
     */
    public static synchronized void registerSelf() {
        if (registered.get()) {
            Logger.d("ApWindVanePlugin", "already registered");
            return;
        }
        try {
            WVPluginManager.registerPlugin("WVPrivacyManager", WindVanePrivacyPlugin.class);
            registered.set(true);
            Logger.d("ApWindVanePlugin", "registered");
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * A null map, or one without "ret", yields WVResult.RET_FAIL; otherwise the ret string becomes
     * the result code and every other entry is added as data. For example, {ret: HY_SUCCESS,
     * message: m, action: open_settings} gives HY_SUCCESS with data message and action. The ret
     * value is cast to String, so it must be one.
     */
    public final WVResult buildResult(Map<String, Object> result) {
        WVResult wvResult = WVResult.RET_FAIL;
        if (result != null && result.get(KEY_RET) != null) {
            String ret = (String) result.get(KEY_RET);
            wvResult = new WVResult(ret);
            for (Map.Entry<String, Object> entry : result.entrySet()) {
                if (!KEY_RET.equals(entry.getKey())) {
                    wvResult.addData(entry.getKey(), entry.getValue());
                }
            }
        }
        return wvResult;
    }

    @Override
    public boolean execute(String action, String param, WVCallBackContext callback) {
        if (METHOD_NAME_REQUEST_STATUS.equals(action)) {
            requestAuthStatus(param, callback);
            return true;
        }
        if (METHOD_NAME_OPEN_SETTINGS.equals(action)) {
            openAuthSettings(param, callback);
            return true;
        }
        if (METHOD_NAME_REQUEST_AUTH.equals(action)) {
            requestAuth(param, callback);
            return true;
        }
        return false;
    }

    public final void openAuthSettings(String paramJson,
                                  final WVCallBackContext callback) {
        // Each wrapper skips a null WindVane callback, but the handler still performs the request.
        authHandler.openAuthSettings(mContext, paramJson, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (callback != null) {
                    callback.success(buildResult(result));
                }
            }

            @Override
            public void onError(Map<String, Object> result) {
                if (callback != null) {
                    callback.error(buildResult(result));
                }
            }
        });
    }

    public final void requestAuth(String paramJson,
                             final WVCallBackContext callback) {
        authHandler.requestAuth(mContext, paramJson, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (callback != null) {
                    callback.success(buildResult(result));
                }
            }

            @Override
            public void onError(Map<String, Object> result) {
                if (callback != null) {
                    callback.error(buildResult(result));
                }
            }
        });
    }

    public final void requestAuthStatus(String paramJson,
                                   final WVCallBackContext callback) {
        authHandler.requestAuthStatus(mContext, paramJson, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                if (callback != null) {
                    callback.success(buildResult(result));
                }
            }

            @Override
            public void onError(Map<String, Object> result) {
                if (callback != null) {
                    callback.error(buildResult(result));
                }
            }
        });
    }
}
