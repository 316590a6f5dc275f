/*
 * A shared listener with no state, reached through getInstance, that forwards each click to
 * DebugActivity's static onInitDataClicked with the clicked view.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugInitDataClickListener implements View.OnClickListener {
    private static final DebugInitDataClickListener INSTANCE = new DebugInitDataClickListener();
    private DebugInitDataClickListener() { }
    public static View.OnClickListener getInstance() { return INSTANCE; }
    @Override public void onClick(android.view.View view) {
        DebugActivity.onInitDataClicked( view);
    }
}
