/*
 * Redirects a click to onDebugActionClick3 of the DebugActivity captured at construction. The
 * private constructor leaves create as the sole way to get an instance.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener3 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener3(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener3(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick3(view);
    }
}
