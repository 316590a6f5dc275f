/*
 * Turns a click on a view into a call to onActivityClicked on the DebugActivity passed to the
 * static create factory, handing over the clicked view.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugActivityClickListener implements View.OnClickListener {
    private final DebugActivity activity;
    private DebugActivityClickListener(DebugActivity activity) { this.activity = activity; }
    public static View.OnClickListener create(DebugActivity activity) { return new  DebugActivityClickListener(activity); }
    @Override public void onClick(android.view.View view) {
        activity.onActivityClicked( view);
    }
}
