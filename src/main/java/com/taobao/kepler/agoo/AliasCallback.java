/*
 * Receives the result of one alias registration and keeps its id and context, so that a failure
 * can schedule the same registration again on the main thread.
 */
package com.taobao.kepler.agoo;

import android.content.Context;

import com.taobao.agoo.ICallback;
import com.taobao.kepler.utils.MainHandlerHolder;

class AliasCallback extends ICallback {
    final String id;
    final Context context;

    public AliasCallback(String id, Context context) {
        this.id = id;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        new StringBuilder().append("setAlias Success id=").append(id);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // retries at most three times, 30 seconds apart
        if (AgooPushManager.getRetryCount() > 2) {
            return;
        }
        // Across failures the counter goes 0, 1, 2, 3, and once it reaches 3 the check above stops
        // any further retry.
        AgooPushManager.setRetryCount(AgooPushManager.getRetryCount() + 1);
        MainHandlerHolder.HANDLER
                .postDelayed(new AliasRetryTask(this), 30 * 1000);
    }
}
