// Stand-in for the live-streaming SDK's entry (com.taobao.taolive.sdk.core.TaoLiveSdk): keeps the
// application it is given; the live engine itself is not present.
package com.taobao.taolive.sdk.core;

import android.app.Application;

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
    private LoginStrategy mLoginStrategy;

    public static TaoLiveSdk getInstance() {
        return sInstance;
    }

    public LoginStrategy getLoginStrategy() {
        return mLoginStrategy;
    }
}
