/*
 * Forwards request success and failure alarms to AppMonitor under the "kepler" module, but only
 * while EnvironmentSwitcher reports environment index 0; in any other environment each call does
 * nothing. Nested classes hold string constants for permission and login event names.
 */
package com.taobao.kepler.usertrack;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.kepler.utils.EnvironmentSwitcher;

/**
 * Kepler Alarm Report
 */

public class AlarmReporter {

    /**
     * 发送请求成功事件
     */
    public static void commitSuccess(String page, String action) {
        if (EnvironmentSwitcher.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitSuccess("kepler", page, action);
        }
    }

    /**
     * 发送请求失败事件
     */
    public static void commitFail(String page, String action, String errorCode) {
        if (EnvironmentSwitcher.getCurrentEnvIndex() == 0) {
            // With no separate message, the error code is sent as both the code and the message.
            AppMonitor.Alarm.commitFail("kepler", page, action,
                    errorCode, errorCode);
        }
    }

    /**
     * 发送请求失败事件
     */
    public static void commitFail(String page, String action,
                                  String errorCode, String errorMsg) {
        if (EnvironmentSwitcher.getCurrentEnvIndex() == 0) {
            // Unlike the three-argument overload, this one passes the caller's own message instead
            // of repeating the code.
            AppMonitor.Alarm.commitFail("kepler", page, action, errorCode, errorMsg);
        }
    }

    /**
     * 授权检查
     * {@link PermissionEvents#INSUFFICIENT_PERMISSION}
     */
    public static final class PermissionEvents {
        public static String INSUFFICIENT_PERMISSION = "insufficient_permission";
    }

    /**
     * session耗尽未登录
     */
    public static final class LoginEvents {
        public static String SESSION_EXPIRED = "session_expired";

        public static String REQUIRE_REMOTE_LOGIN = "require_remote_login";

        public static String AUTO_LOGIN = "auto_login";

        public static String RECOVERY_LOGIN = "recovery_login";
    }
}
