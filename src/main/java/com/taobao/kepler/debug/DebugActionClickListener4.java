/*
 * Calls onDebugActionClick4 on the stored DebugActivity whenever the view is clicked. Build it
 * through create, since the constructor is private and keeps the activity reference.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener4 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener4(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener4(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick4(view);
    }
}
