/*
 * Marks bridge callbacks whose call context carries a user log so they are handled under
 * HANDLE_BY_USER_LOG, and turns that log into a JSON object with a single userLog string entry.
 */
package com.alibaba.ariver.tools.biz.userlog;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

import userlog.UserLogParser;
import userlog.UserLogResult;

@Keep
public class RVToolsUserLogInterceptor extends JsApiCallbackInterceptorBase {

    private static final String LOG_TAG = "RVTools_RVToolsUserLogInterceptor";

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject result) {
        // Turns interception on with the user-log flag only when the call context carries a user
        // log; a context without one changes nothing here.
        if (UserLogParser.containsUserLog(callContext)) {
            setCanIntercept(true);
            setFlag(InterceptFlag.HANDLE_BY_USER_LOG);
        }
        // 不修改result内容
        return null;
    }

    /**
     * 格式化用户日志
     */
    public static JSONObject formatUserLog(NativeCallContext callContext) {
        // Returns an empty object when the parser finds no user log; otherwise the log's toString
        // text goes under the key userLog, e.g. {"userLog": "..."}.
        UserLogResult userLogResult = UserLogParser.parseUserLog(callContext);

        if (!userLogResult.containsUserLog) {
            return new JSONObject();
        }

        RVLogger.d(LOG_TAG, "userLog: " + userLogResult.userLog.toString());

        String stringUserLog = userLogResult.userLog.toString();
        JSONObject result = new JSONObject();
        result.put("userLog", TextUtils.isEmpty(stringUserLog) ? "" : stringUserLog);
        return result;
    }
}
