/*
 * Hands a click to onDebugActionClick11 on the DebugActivity given to create. The constructor is
 * private, so no instance exists without an activity.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener11 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener11(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener11(debugActivity);
    }

    @Override
    
    public void onClick(View view) {
        this.activity.onDebugActionClick11(view);
    }
}
