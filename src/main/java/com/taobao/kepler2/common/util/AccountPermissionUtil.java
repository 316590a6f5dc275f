/*
 * Checks that a logged-in account is activated, then loads its permission data, and sorts out
 * which error codes mean a permission problem. The two requests run in a chain: a successful
 * activation check calls checkUserPermission. That call saves the PermissionResponse in
 * GlobalsV2.userBean and then refreshes the Agoo session info. Both methods do nothing when no
 * user is logged in, and a failed request on either side is dropped without any callback.
 */
package com.taobao.kepler2.common.util;

import android.text.TextUtils;

import account.AccountManager;
import logging2.LogUtils2;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.AccountCheckActivateRequest;
import com.taobao.kepler2.framework.net.request.HomeMamaAppRequest;
import com.taobao.kepler2.framework.net.response.PermissionResponse;

public class AccountPermissionUtil {

    public static void checkAccountCheckActivate() {
        if (AccountManager.isLogin()) { // 用户已登录的状态，才需要去查询sessionInfo
            NetworkManager.getInstance().startRequest(new RequestBuilder().build(new AccountCheckActivateRequest(), String.class, new RequestCallback() {
                @Override
                public void onSuccess(Object m) {
                    LogUtils2.d("getMamaAppBaseInfo success");
                    // The permission request starts only after the activation request succeeds, so
                    // userBean is never loaded when activation fails.
                    checkUserPermission();
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            }));
        }
    }

    public static void checkUserPermission() {
        if (AccountManager.isLogin()) { // 用户已登录的状态，才需要去查询sessionInfo
            NetworkManager.getInstance().startRequest(new RequestBuilder().build(new HomeMamaAppRequest(), PermissionResponse.class, new RequestCallback() {
                @Override
                public void onSuccess(Object m) {
                    try {
                        // If the response is not a PermissionResponse, the cast error is swallowed
                        // and userBean keeps its earlier value, but the session info is still
                        // updated below.
                        GlobalsV2.userBean = (PermissionResponse) m;
                    } catch (Exception ignored) {}

                    LogUtils2.d("getMamaAppBaseInfo success");
                    AccountManager.updateAgooSessionInfo();
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            }));
        }
    }

    public static boolean isShowPermissionActivity(String errorCode) {
        // Matches only these three exact, case-sensitive codes; a null or empty code returns
        // false.
        return !TextUtils.isEmpty(errorCode) && (errorCode.equals("FAIL_BIZ_PERMISSION") || errorCode.equals("ISP_SERVICE_LOGOUT_USER") || errorCode.equals("ISP_SERVICE_LOGOUT_SUBUSER"));
    }
}
