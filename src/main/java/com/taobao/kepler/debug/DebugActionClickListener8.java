/*
 * Passes the clicked view to onDebugActionClick8 on the DebugActivity stored at construction. Only
 * the static create method can produce an instance.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener8 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener8(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener8(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick8(view);
    }
}
