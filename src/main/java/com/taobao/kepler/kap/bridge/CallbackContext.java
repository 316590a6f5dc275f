/*
 * Receives the outcome of a bridge call. Implementations deliver success, failure or intermediate
 * notify results, and the object carries the caller origin plus recover-mode and keep-alive flags.
 */
package com.taobao.kepler.kap.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class CallbackContext {

    /**
     * One of the FROM_ constants below; FROM_UNKNOWN until setFrom is called.
     */
    protected int from = FROM_UNKNOWN;
    protected boolean recoverMode = false;
    protected boolean keepAlive = false;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallerFrom {
    }

    public static final int FROM_QAP_NATIVE = 1;
    public static final int FROM_QAP_WEB_VIEW = 2;
    public static final int FROM_UNKNOWN = 3;

    public abstract void success(ApiResult result);
    public abstract void fail(ApiResult result);
    public abstract void notify(ApiResult result);

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * ApiPluginManager.onActivityResult sets this just before the plugin's result hook runs.
     */
    public void setRecoverMode(boolean mode) {
        this.recoverMode = mode;
    }

    public boolean getRecoverMode() {
        return this.recoverMode;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
