/*
 * Shared string constants for the network layer: event keys for toasts and user or sub-user
 * logout, negative client and server error codes with their user-facing retry messages, and a
 * permission-failure code.
 */
package com.taobao.kepler2.framework.net;

public interface NetConstant {

    String ISP_SERVICE_SYSTEM_TOAST = "ISP_SERVICE_SYSTEM_TOAST";
    String LOGOUT_USER = "ISP_SERVICE_LOGOUT_USER";
    String LOGOUT_SUBUSER = "ISP_SERVICE_LOGOUT_SUBUSER";
    String CLIENT_ERROR_CODE = "-10";
    String CLIENT_ERROR_MSG = "网络好像出问题了，请检查网络后重试";
    String SERVER_ERROR_CODE = "-99";
    String SERVER_ERROR_MSG = "服务器开小差了，请稍后重试";
    String NO_PREMISSION = "FAIL_BIZ_PERMISSION";
}
