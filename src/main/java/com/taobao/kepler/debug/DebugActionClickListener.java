/*
 * Forwards a click to onDebugActionClick on the DebugActivity captured at creation. The
 * constructor is private, so create is the only way to build one.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick(view);
    }
}
