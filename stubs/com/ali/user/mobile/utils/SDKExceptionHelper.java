// Stand-in for the sign-in SDK's error reporter (com.ali.user.mobile.utils.SDKExceptionHelper): logs the failure.
package com.ali.user.mobile.utils;

import android.util.Log;

public class SDKExceptionHelper {
    private static final SDKExceptionHelper INSTANCE = new SDKExceptionHelper();

    public static SDKExceptionHelper getInstance() {
        return INSTANCE;
    }

    public void rpcExceptionHandler(Throwable e) {
        Log.w("login.SDKException", String.valueOf(e), e);
    }
}
