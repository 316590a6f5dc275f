/*
 * Forwards each click, with the clicked view, to onReleaseClicked5 on the
 * DebugInfoForReleaseActivity given to create; the private constructor leaves create as the only
 * way to build one.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugInfoReleaseClickListener5 implements View.OnClickListener {
    private final DebugInfoForReleaseActivity activity;
    private DebugInfoReleaseClickListener5(DebugInfoForReleaseActivity activity) { this.activity = activity; }
    public static View.OnClickListener create(DebugInfoForReleaseActivity activity) { return new  DebugInfoReleaseClickListener5(activity); }
    @Override public void onClick(android.view.View view) {
        activity.onReleaseClicked5( view);
    }
}
