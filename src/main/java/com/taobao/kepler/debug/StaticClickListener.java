package com.taobao.kepler.debug;

import android.view.View;

/**
 * Has no state, so one shared instance is handed out. Clicks go to a static handler in
 * DebugActivity.
 */
final class StaticClickListener implements View.OnClickListener {
    private static final StaticClickListener instance = new StaticClickListener();

    private StaticClickListener() {
    }

    public static View.OnClickListener get() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        DebugActivity.onStaticActionClick(view);
    }
}
