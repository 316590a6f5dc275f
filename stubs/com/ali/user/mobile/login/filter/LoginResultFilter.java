// Stand-in for the sign-in SDK's login screen callbacks (com.ali.user.mobile.login.filter.LoginResultFilter).
package com.ali.user.mobile.login.filter;

import android.graphics.drawable.Drawable;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface LoginResultFilter {
    void onSuccess(MtopMloginServiceLoginResponseData data, boolean isFromRegister);

    void onError(MtopMloginServiceLoginResponseData data);

    void onCheckCodeRefresh(Drawable drawable);

    void onResetCheckCode();

    void onPwdError();
}
