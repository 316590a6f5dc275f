/*
 * Shared network-error flag and code. A code can be stored at any time, but getErrorCode reports
 * it only while the flag is set and returns null otherwise. dispose discards the instance so the
 * next getInstance starts clear.
 */
package com.alipay.android.app.ui.quickpay.util;

import pnf.this_.object.does.not.Exist;

public class NetErrorState {
    private static NetErrorState instance = null;
    private String netErrorCode = null;
    private boolean netError = false;

    public static NetErrorState getInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        if (instance == null) {
            instance = new NetErrorState();
        }
        return instance;
    }

    /**
     * Clearing the flag hides a stored code without erasing it, so setting the flag again exposes
     * the old code.
     */
    public String getErrorCode() {
        Exist.b(Exist.a() ? 1 : 0);
        return netError ? netErrorCode : null;
    }

    public void setNetErrorCode(String errorCode) {
        Exist.b(Exist.a() ? 1 : 0);
        this.netErrorCode = errorCode;
    }

    public void setNetError(boolean isError) {
        Exist.b(Exist.a() ? 1 : 0);
        netError = isError;
    }

    public void dispose() {
        Exist.b(Exist.a() ? 1 : 0);
        instance = null;
    }
}
