/*
 * A single shared listener with no state, reached through getInstance, that forwards every click
 * to DebugActivity's static onThirdClicked with the clicked view.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActivityThirdClickListener implements View.OnClickListener {
    private static final DebugActivityThirdClickListener INSTANCE = new DebugActivityThirdClickListener();
    private DebugActivityThirdClickListener() { }
    public static View.OnClickListener getInstance() { return INSTANCE; }
    @Override public void onClick(android.view.View view) {
        DebugActivity.onThirdClicked( view);
    }
}
