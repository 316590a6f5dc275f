/*
 * Passes each click on to the captured DebugActivity's onDebugActionClick10 with the clicked view.
 * Instances come only from create, because the constructor is private.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener10 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener10(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener10(debugActivity);
    }

    @Override
    
    public void onClick(View view) {
        this.activity.onDebugActionClick10(view);
    }
}
