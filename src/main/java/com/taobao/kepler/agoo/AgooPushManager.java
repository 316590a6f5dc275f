/*
 * Binds a user id with the ACCS push service and sets the matching Agoo alias, or unbinds and
 * removes it. Failed alias registrations are retried by AliasCallback, which counts attempts in
 * the shared static retryCount.
 */
package com.taobao.kepler.agoo;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.accs.ACCSManager;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.kepler.Globals;

public class AgooPushManager {

    public static void removeAlias(final Context context) {
        ACCSManager.unbindUser(context);
        TaobaoRegister.removeAlias(context, new ICallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Shared by all setAlias calls regardless of id, so retries for different ids draw on one
     * count.
     */
    public static int retryCount = 0;


    public static void setAlias(final Context context, final String id) {
        if (null == context || TextUtils.isEmpty(id)) {
            return;
        }
        ACCSManager.bindUser(Globals.getApplication(), id);

        TaobaoRegister.setAlias(context, id, new AliasCallback(id, context));
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setRetryCount(int retryCount) {
        AgooPushManager.retryCount = retryCount;
    }
}
