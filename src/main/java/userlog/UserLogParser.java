package userlog;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

/** Finds the user log a JS API call carries: a non-empty "userLog" among its params. */
public class UserLogParser {

    public static boolean containsUserLog(NativeCallContext callContext) {
        return parseUserLog(callContext).containsUserLog;
    }

    public static UserLogResult parseUserLog(NativeCallContext callContext) {
        JSONObject params = callContext == null ? null : callContext.getParams();
        Object userLog = params == null ? null : params.get("userLog");
        if (userLog == null || userLog.toString().isEmpty()) {
            return new UserLogResult(false, null);
        }
        return new UserLogResult(true, userLog);
    }
}
