// Stand-in for the account-binding SDK's entry (com.ali.user.open.core.AliMemberSDK): plain, the binding
// service is not in this build; init reports failure and no service is offered.
package com.ali.user.open.core;

import android.content.Context;

import com.ali.user.open.core.callback.InitResultCallback;

public class AliMemberSDK {
    public static void init(Context context, String site, InitResultCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "account binding service unavailable");
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return null;
    }
}
