/*
 * Runnable posted after a failed alias registration, which repeats setAlias with the callback's
 * saved context and id.
 */
package com.taobao.kepler.agoo;

public class AliasRetryTask implements Runnable {
    private final AliasCallback callback;

    public AliasRetryTask(AliasCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AgooPushManager.setAlias(callback.context, callback.id);
    }
}
