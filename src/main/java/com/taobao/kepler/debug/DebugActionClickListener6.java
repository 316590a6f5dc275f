/*
 * Forwards a click to onDebugActionClick6 on the DebugActivity captured at creation. Create is the
 * only entry point, because the constructor is private.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener6 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener6(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener6(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick6(view);
    }
}
