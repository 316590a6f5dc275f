/*
 * Turns JSON-string authorization requests into privacy manager calls and reports each outcome to
 * an AuthCallback as a result map. Each public entry point first parses its parameters with
 * parseParams and reports a parameter error if that fails. It then maps the "type" name to an auth
 * type and calls the privacy manager. The answer is routed through invokeSuccess or invokeError,
 * which add "message" and "ret" keys. The ret codes are supplied at construction, so each bridge
 * can use its own code names.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.wireless.aliprivacy.ApException;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import privacy.AuthUtils;
import privacy.PrivacyManager;
import privacycore.AuthResultCallback;
import callback.OpenSettingsCallback;

public class PrivacyAuthHandler {

    public static final String ACTION_REQUEST_AUTH = "alert_auth";
    public static final String ACTION_OPEN_SETTINGS = "open_settings";

    public static final String TIPS_NOT_SUPPORT = "不支持的类型";
    public static final String TIPS_PARAM_ERR = "参数异常";
    public static final String TIPS_FAILED = "调用失败";
    public static final String TIPS_SUCCESS = "调用成功";

    /**
     * Caller-chosen codes written under "ret". retParamErr covers bad parameters, unsupported
     * types and settings that fail to open; retFailed is used only when requestAuth's prompt does
     * not succeed.
     */
    public final String retSuccess;
    public final String retParamErr;
    public final String retFailed;

    public PrivacyAuthHandler(String retSuccess, String retParamErr, String retFailed) {
        this.retSuccess = retSuccess;
        this.retParamErr = retParamErr;
        this.retFailed = retFailed;
    }

    /**
     * Copies data first and then writes "message" and "ret", so those two override same-named keys
     * in data. A null or empty message or ret is left out. For example, data {action} with a ret
     * and a message gives a three-key map. With a null callback the map is built and then
     * discarded.
     */
    public final void invokeError(AuthCallback callback, String ret, String message,
                             Map<String, Object> data) {
        Map<String, Object> result = new HashMap<String, Object>(2);
        if (data != null) {
            result.putAll(data);
        }
        if (!TextUtils.isEmpty(message)) {
            result.put("message", message);
        }
        if (!TextUtils.isEmpty(ret)) {
            result.put("ret", ret);
        }
        if (callback != null) {
            callback.onError(result);
        }
    }

    /**
     * Builds the map the same way as invokeError but delivers it to onSuccess.
     */
    public final void invokeSuccess(AuthCallback callback, String ret, String message,
                               Map<String, Object> data) {
        Map<String, Object> result = new HashMap<String, Object>(2);
        if (data != null) {
            result.putAll(data);
        }
        if (!TextUtils.isEmpty(message)) {
            result.put("message", message);
        }
        if (!TextUtils.isEmpty(ret)) {
            result.put("ret", ret);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Opens the settings page for the given type name. A successful open reports retSuccess with
     * action "open_settings", and a failed open reports retParamErr with TIPS_FAILED. An
     * ApException thrown while starting the call reports retParamErr with the exception's own
     * message instead of a fixed tip.
     */
    public final void openSettingsByStatus(final Context context,
                                      final AuthCallback callback,
                                      final String type) {
        try {
            PrivacyManager.getInstance().openAuthSettings(context, AuthUtils.getAuthStatusByStringName(type),
                    new OpenSettingsCallback() {
                        @Override
                        public void onOpenSuccess(Intent intent) {
                            Map<String, Object> data = new HashMap<String, Object>(1);
                            data.put("action", ACTION_OPEN_SETTINGS);
                            invokeSuccess(callback, retSuccess, TIPS_SUCCESS, data);
                        }

                        @Override
                        public void onOpenFailed(Exception e1, Intent intent) {
                            invokeError(callback, retParamErr, TIPS_FAILED, null);
                        }
                    });
        } catch (ApException e1) {
            invokeError(callback, retParamErr, e1.getMessage(), null);
        }
    }

    /**
     * Reaches the settings page, by default after trying the authorization prompt first;
     * disableRequestAuth true (default false) skips the prompt.
     */
    public void openAuthSettings(final Context context, String paramJson, final AuthCallback callback) {
        JSONObject params = parseParams(paramJson);
        if (params == null) {
            invokeError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }
        final String type = params.optString("type");
        final boolean disableRequestAuth = params.optBoolean("disableRequestAuth", false);
        if (disableRequestAuth) {
            openSettingsByStatus(context, callback, type);
        } else {
            try {
                PrivacyManager.getInstance().requestAuth(context, AuthUtils.getAuthStatusByStringName(type),
                        new AuthResultCallback() {
                            @Override
                            public void onResult(int requestCode, AuthType authType,
                                                 AuthStatus authStatus) {
                                // Under request code 3, status FIRST_TIME_OR_NEVER_AGAIN still
                                // goes to settings. Any other status ends as success carrying both
                                // the action and the type's status code, e.g. {action:
                                // open_settings, <type>: code}. Other request codes open settings.
                                if (requestCode == 3) {
                                    // 首次或不再询问时跳转设置页面
                                    if (authStatus == AuthStatus.FIRST_TIME_OR_NEVER_AGAIN) {
                                        openSettingsByStatus(context, callback, type);
                                        return;
                                    }
                                    Map<String, Object> data = new HashMap<String, Object>(1);
                                    data.put("action", ACTION_OPEN_SETTINGS);
                                    data.put(type, AuthUtils.getAuthStatusCodeByEnum(authStatus));
                                    invokeSuccess(callback, retSuccess, "申请授权弹框成功", data);
                                } else {
                                    // 其他情况都直接跳转设置页面
                                    openSettingsByStatus(context, callback, type);
                                }
                            }
                        }
                );
            } catch (ApException e1) {
                // Here an ApException gets the fixed unsupported-type tip, unlike
                // openSettingsByStatus, which passes on the exception's message.
                invokeError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
            }
        }
    }

    /**
     * Shows the authorization prompt only. Request code 3 succeeds with the type mapped to its
     * status code, any other code fails with retFailed, and no settings page is opened.
     */
    public void requestAuth(Context context, String paramJson, final AuthCallback callback) {
        JSONObject params = parseParams(paramJson);
        if (params == null) {
            invokeError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }
        final String type = params.optString("type");
        try {
            PrivacyManager.getInstance().requestAuth(context, AuthUtils.getAuthStatusByStringName(type), new AuthResultCallback() {
                        @Override
                        public void onResult(int requestCode, AuthType authType,
                                             AuthStatus authStatus) {
                            if (requestCode == 3) {
                                Map<String, Object> data = new HashMap<String, Object>(1);
                                data.put(type, AuthUtils.getAuthStatusCodeByEnum(authStatus));
                                invokeSuccess(callback, retSuccess, TIPS_SUCCESS, data);
                            } else {
                                invokeError(callback, retFailed, "无法弹出申请授权对话框", null);
                            }
                        }
                    }
            );
        } catch (ApException e1) {
            invokeError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
        }

    }

    /**
     * Reads the current status of each name in the "types" array without prompting; a missing or
     * empty array is a parameter error. The context is cast to Activity, so callers must pass one.
     */
    public void requestAuthStatus(Context context, String paramJson,
                                  final AuthCallback callback) {
        JSONObject params = parseParams(paramJson);
        if (params == null) {
            invokeError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }
        JSONArray types = params.optJSONArray("types");
        if (types == null || types.length() <= 0) {
            invokeError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }
        try {
            Map<String, Object> data = new HashMap<String, Object>(2);
            // All types go into one map keyed by the given name, so a repeated name keeps only its
            // last status. An ApException on any entry aborts the loop and reports an unsupported
            // type with no partial data.
            for (int i = 0; i < types.length(); i++) {
                String type = types.optString(i);
                AuthType authType = AuthUtils.getAuthStatusByStringName(type);
                AuthStatus authStatus = PrivacyManager.getInstance().getAuthStatus(
                        (Activity) context, authType);
                data.put(type, AuthUtils.getAuthStatusCodeByEnum(authStatus));
            }
            invokeSuccess(callback, retSuccess, TIPS_SUCCESS, data);
        } catch (ApException e1) {
            invokeError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
        }
    }

    /**
     * Returns null for null or malformed JSON, which every caller reports as a TIPS_PARAM_ERR
     * error.
     */
    public final JSONObject parseParams(String paramJson) {
        if (paramJson == null) {
            return null;
        }
        try {
            return new JSONObject(paramJson);
        } catch (JSONException e) {
            // ignore.
        }
        return null;
    }
}
