/*
 * Base class for native bridge plugins. ApiPluginManager creates a subclass reflectively, calls
 * initialize with a Context, forwards lifecycle events that toggle active, and routes activity
 * results to the overridable hook.
 */
package com.taobao.kepler.kap.bridge;

import android.content.Context;
import android.content.Intent;

import com.taobao.kepler.kap.host.PluginHost;

import java.util.Random;

public abstract class BaseApiPlugin {

    protected Context context;
    protected boolean active = true;
    protected PluginHost host;

    public void initialize(Context context) {
        this.context = context;
    }

    public void initialize(Context context, PluginHost host) {
        this.context = context;
        this.host = host;
    }

    public void onResume() {
        active = true;
    }

    public void onPause() {
        active = false;
    }

    public void onDestroy() {
        active = false;
    }



    /**
     * Entry point used by ApiPluginManager; it calls the overridable hook with params null.
     */
    public final void onActivityResult(CallbackContext callbackContext, int requestCode, int resultCode, Intent data) {
        boolean recoverMode = callbackContext.getRecoverMode();
        onActivityResult(callbackContext, null, requestCode, resultCode, data);
    }

    public void onActivityResult(CallbackContext callbackContext, String params, int requestCode, int resultCode, Intent data) {

    }

    private int requestCode;

    /**
     * Draws a code between 1000 and 60000. For example, nextInt returning 59500 gives 59500 %
     * 59001 = 499, plus 1000 is 1499.
     */
    public int saveRequest(String params) {
        requestCode = new Random(System.currentTimeMillis()).nextInt(60000) % 59001 + 1000;
        return requestCode;
    }

    /**
     * Returns the saved code once and resets it to -1, which ApiPluginManager treats as no code.
     */
    protected final int consumeRequestCode() {
        int ret = requestCode;
        requestCode = -1;
        return ret;
    }
}
