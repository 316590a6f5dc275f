/*
 * Sends success and failure alarms to the app monitor, all under one fixed page name; nested
 * classes hold string keys for account and login cases.
 */
package com.taobao.kepler.usertrack;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.kepler2.common.util.EnvironmentSwitcherV2;

/**
 * 基础日志上报接口，仅在环境索引为0时上报
 */
public class KeplerAmt {
    /**
     * Every alarm from this class is filed under this page; callers choose only the module and the
     * monitor point.
     */
    private static final String PAGE_NAME = "kepler";

    /**
     * 上报成功
     */
    public static void commitSuccess(String module, String monitorPoint){
        if (EnvironmentSwitcherV2.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitSuccess(PAGE_NAME, module, monitorPoint);
        }
    }

    public static void commitFail(String module, String monitorPoint, String errorCode) {
        if (EnvironmentSwitcherV2.getCurrentEnvIndex() == 0) {
            // With no separate message, the error code fills both the code and message arguments,
            // e.g. commitFail("m","p","E1") sends E1 twice.
            AppMonitor.Alarm.commitFail(PAGE_NAME, module, monitorPoint, errorCode, errorCode);
        }
    }

    public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        if (EnvironmentSwitcherV2.getCurrentEnvIndex() == 0) {
            AppMonitor.Alarm.commitFail(PAGE_NAME, module, monitorPoint, errorCode, errorMsg);
        }
    }

    public static final class Account {
        public static String INSUFFICIENT_PERMISSION = "insufficient_permission";//权限不足
    }

    public static final class Login {
        public static String AUTO_LOGIN = "auto_login";//正常自动登录
        public static String RECOVERY_LOGIN = "recovery_login";//恢复登录
        public static String REQUIRE_REMOTE_LOGIN = "require_remote_login";//二次验证登录
        public static String SESSION_EXPIRED = "session_expired";//session过期
    }
}
