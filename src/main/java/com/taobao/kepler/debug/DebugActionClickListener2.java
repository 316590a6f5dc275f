/*
 * Sends each click to onDebugActionClick2 on the DebugActivity stored when create built the
 * listener. Only the static create factory can construct one.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener2 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener2(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener2(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick2(view);
    }
}
