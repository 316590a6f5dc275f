// Stand-in for the sign-in SDK's login host screen (com.ali.user.mobile.login.ui.UserLoginActivity): shows
// the app's login fragment (AliUserLogin's fully customised one) in the SDK's login container; a login success
// broadcast closes it, and leaving without a session cancels; as the SDK's own host screen, it tells local
// listeners on its end that the login status is reset (NOTIFY_LOGIN_STATUS_RESET).
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.model.LoginParam;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;

public class UserLoginActivity extends BaseFragmentActivity {
    public LoginParam mLoginParam;

    public void setLoginParam(LoginParam loginParam) {
        this.mLoginParam = loginParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoginObserver = true;
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.ali.user.mobile.security.ui.R.id.loginContainer);
        setContentView(container);
        Class<?> fragmentClass = AliUserLogin.mAppreanceExtentions.getFullyCustomizeLoginFragment();
        if (savedInstanceState == null && fragmentClass != null) {
            try {
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
            } catch (Exception e) {
                throw new IllegalStateException("login fragment " + fragmentClass, e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !Login.checkSessionValid()) {
            Login.loginCancel();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(LoginAction.NOTIFY_LOGIN_STATUS_RESET.name()));
    }
}
