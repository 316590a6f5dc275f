// Stand-in for the live-streaming SDK's entry (com.taobao.taolive.sdk.core.TaoLiveSdk): keeps the
// application it is given; its login strategy gives the nick of the sign-in stand-in's session.
package com.taobao.taolive.sdk.core;

import android.app.Application;

import com.taobao.login4android.Login;
import com.taobao.taolive.sdk.core.interfaces.LoginStrategy;

public class TaoLiveSdk {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    private static final TaoLiveSdk sInstance = new TaoLiveSdk();
    private LoginStrategy mLoginStrategy = Login::getNick;

    public static TaoLiveSdk getInstance() {
        return sInstance;
    }

    public LoginStrategy getLoginStrategy() {
        return mLoginStrategy;
    }
}
