/*
 * Runs a two-step permission refresh for a logged-in user, and separately classifies error codes.
 * checkAccountCheckActivate sends the activation check and, only on success, chains into
 * checkUserPermission. checkUserPermission loads the permission data into GlobalsV2.userBean and
 * then calls AccountManager.updateAgooSessionInfo. Both requests are skipped when no user is
 * logged in, and any request failure ends the chain without a trace. isShowPermissionActivity is a
 * pure string test that shares no state with the requests.
 */
package com.taobao.kepler2.common.util;

import android.text.TextUtils;

import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetRequestTask;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.request.AccountCheckActivateRequest;
import com.taobao.kepler2.framework.net.request.HomeMamaAppRequest;
import com.taobao.kepler2.framework.net.response.PermissionResponse;

import account.AccountManager;
import com.taobao.kepler2.GlobalsV2;

public class AccountPermissionChecker {

    /**
     * The body is requested as a plain String and never read. Only success matters here, because
     * success is what starts the permission fetch.
     */
    public static void checkAccountCheckActivate() {
        if (AccountManager.isLogin()) {
            NetRequestManager.getInstance().startRequest(new NetRequestTask().build(new AccountCheckActivateRequest(), String.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    Logger.d("getMamaAppBaseInfo success");
                    checkUserPermission();
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                }
            }));
        }
    }


    /**
     * Stores the response in GlobalsV2.userBean, then calls updateAgooSessionInfo. The session
     * update runs even when the cast fails. Request failures do nothing.
     */
    public static void checkUserPermission() {
        if (AccountManager.isLogin()) {
            NetRequestManager.getInstance().startRequest(new NetRequestTask().build(new HomeMamaAppRequest(), PermissionResponse.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try{
                        GlobalsV2.userBean = ((PermissionResponse) response);
                    }catch (Exception e){
                        // 响应类型不符时忽略
                    }
                    Logger.d("getMamaAppBaseInfo success");
                    AccountManager.updateAgooSessionInfo();
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                }
            }));
        }
    }

    /**
     * Returns true only for the three listed codes, compared case-sensitively. Null or empty codes
     * return false. For example, FAIL_BIZ_PERMISSION gives true and fail_biz_permission gives
     * false.
     */
    public static boolean isShowPermissionActivity(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && (errorCode.equals("FAIL_BIZ_PERMISSION") ||  errorCode.equals("ISP_SERVICE_LOGOUT_USER") || errorCode.equals("ISP_SERVICE_LOGOUT_SUBUSER"))) {
            return true;
        }

        return false;
    }
}
