package com.alibaba.triver.support.ui.auth.settings.callback;

/** Told whether submitting the authorization settings succeeded, with the error code when not. */
public interface AuthUpdateCallback {
    void onResult(boolean success, String errorCode);
}
