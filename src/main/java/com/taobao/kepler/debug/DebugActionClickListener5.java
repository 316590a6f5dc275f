/*
 * Relays the clicked view to the DebugActivity's onDebugActionClick5. The activity is fixed when
 * create builds the listener, and nothing can construct one any other way.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActionClickListener5 implements View.OnClickListener {
    private final DebugActivity activity;

    private DebugActionClickListener5(DebugActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DebugActivity debugActivity) {
        return new DebugActionClickListener5(debugActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDebugActionClick5(view);
    }
}
