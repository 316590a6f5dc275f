/*
 * A single shared listener with no state, reached through getInstance, that forwards every click
 * to DebugActivity's static onSecondClicked with the clicked view.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActivitySecondClickListener implements View.OnClickListener {
    private static final DebugActivitySecondClickListener INSTANCE = new DebugActivitySecondClickListener();
    private DebugActivitySecondClickListener() { }
    public static View.OnClickListener getInstance() { return INSTANCE; }
    @Override public void onClick(android.view.View view) {
        DebugActivity.onSecondClicked( view);
    }
}
