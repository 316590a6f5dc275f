/*
 * Checks the logged-in user's account activation and loads their permission info.
 * checkAccountCheckActivate sends an activation request and, on success, calls
 * checkUserPermission. checkUserPermission fetches a PermissionResponse into GlobalsV2.userBean
 * and then updates the Agoo session. Both methods do nothing when no user is logged in, and
 * neither reacts to a failed request. isShowPermissionActivity separately classifies error codes.
 */
package com.taobao.kepler2.common.util;

import android.text.TextUtils;

import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.common.account.AccountManagerV2;
import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.AccountCheckActivateRequest;
import com.taobao.kepler2.framework.net.request.HomeMamaAppRequest;
import com.taobao.kepler2.framework.net.response.PermissionResponse;

/**
 * @description 检查用户权限
 */
public class CheckPermissionUtil {

    public static boolean isShowPermissionActivity(String errorCode) {
        // Returns true only for these three codes; null or empty gives false, and matching is
        // case-sensitive.
        if (!TextUtils.isEmpty(errorCode)
                && (errorCode.equals("FAIL_BIZ_PERMISSION") //没有权限
                || errorCode.equals("ISP_SERVICE_LOGOUT_USER")//账号已注销
                || errorCode.equals("ISP_SERVICE_LOGOUT_SUBUSER"))//账户已停用
        ) {
            return true;
        }
        return false;
    }

    /**
     * 获取用户权限信息
     */
    public static void checkUserPermission() {
        if (AccountManagerV2.isLogin()) {
            NetRequestManager.getInstance().startRequest(new RequestTask().build(new HomeMamaAppRequest(), PermissionResponse.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        // If the response is not a PermissionResponse, the cast throws and
                        // userBean keeps its previous value, but the session update below still
                        // runs.
                        GlobalsV2.userBean = (PermissionResponse) response;
                    }catch(Exception e){

                    }

                    LogUtil.d("getMamaAppBaseInfo success");
                    //更新Agoo会话信息
                    AccountManagerV2.updateAgooSessionInfo();
                }

                @Override
                public void onFailed(String errorCode, String erroMsg) {

                }
            }));
        }
    }


    /**
     * 检查账号激活，成功后再获取用户权限信息
     */
    public static void checkAccountCheckActivate() {
        if (AccountManagerV2.isLogin()) {
            NetRequestManager.getInstance().startRequest(new RequestTask().build(new AccountCheckActivateRequest(), String.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    LogUtil.d("getMamaAppBaseInfo success");
                    // Permission info is fetched only after activation succeeds; the activation
                    // response itself is not read.
                    checkUserPermission();
                }

                @Override
                public void onFailed(String errCode, String errMsg) {

                }
            }));
        }
    }

}
