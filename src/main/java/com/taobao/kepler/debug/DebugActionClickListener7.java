/*
 * Delivers each click to onDebugActionClick7 of the DebugActivity that create received. The
 * private constructor keeps create as the only factory for this listener.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener7 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener7(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener7(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick7(view);
    }
}
