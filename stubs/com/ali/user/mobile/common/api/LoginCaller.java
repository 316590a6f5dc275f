// Stand-in for the sign-in SDK's login result caller (AliUserLogin.mLoginCaller): the session is made by
// the login service stand-in, so a success is passed straight on and a failure is only logged.
package com.ali.user.mobile.common.api;

import android.util.Log;

import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public class LoginCaller implements OnLoginCaller {
    public void filterLogin(MtopMloginServiceLoginResponseData data, NotifyFinishCaller caller) {
        if (caller != null) {
            caller.notifyPacelable(null);
        }
    }

    public void failLogin() {
        Log.d("login.LoginCaller", "failLogin");
    }

    @Override
    public boolean isSaveHistory() {
        return true;
    }
}
