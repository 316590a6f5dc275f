/*
 * Sends each click to the captured DebugActivity's onDebugActionClick9. The constructor is
 * private, so listeners come only from create with an activity attached.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener9 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener9(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener9(debugActivity);
    }

    @Override
    
    public void onClick(View view) {
        this.activity.onDebugActionClick9(view);
    }
}
