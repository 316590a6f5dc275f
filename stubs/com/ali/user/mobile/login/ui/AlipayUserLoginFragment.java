// Stand-in for the sign-in SDK's Alipay-account login page (com.ali.user.mobile.login.ui.AlipayUserLoginFragment):
// the SDK's login page for an Alipay account; there is no Alipay sign-in service, so signing in is refused.
package com.ali.user.mobile.login.ui;

import android.widget.Toast;

import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.security.ui.R;

public class AlipayUserLoginFragment extends AliUserLoginFragment {
    @Override
    public LoginType getLoginType() {
        return LoginType.ALIPAY_ACCOUNT;
    }

    @Override
    public void onLoginAction() {
        toast(getString(R.string.aliuser_login_exception), Toast.LENGTH_SHORT);
    }
}
