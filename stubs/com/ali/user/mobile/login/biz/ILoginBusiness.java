// Stand-in for the sign-in SDK's login business contract (com.ali.user.mobile.login.biz.ILoginBusiness).
package com.ali.user.mobile.login.biz;

import android.content.Context;

import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.register.param.RegistParam;

public interface ILoginBusiness {
    void reloadCheckCode();

    void login(LoginParam loginParam);

    void toForgetPassword(Context context, String loginName);

    void toForgetPassword(Context context);

    void toRegist(Context context, RegistParam param);
}
