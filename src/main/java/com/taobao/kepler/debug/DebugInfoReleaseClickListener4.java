/*
 * Forwards each click, with the clicked view, to onReleaseClicked4 on the
 * DebugInfoForReleaseActivity given to create; the private constructor leaves create as the only
 * way to build one.
 */
package com.taobao.kepler.debug;

import android.view.View;

final class DebugInfoReleaseClickListener4 implements View.OnClickListener {
    private final DebugInfoForReleaseActivity activity;
    private DebugInfoReleaseClickListener4(DebugInfoForReleaseActivity activity) { this.activity = activity; }
    public static View.OnClickListener create(DebugInfoForReleaseActivity activity) { return new  DebugInfoReleaseClickListener4(activity); }
    @Override public void onClick(android.view.View view) {
        activity.onReleaseClicked4( view);
    }
}
