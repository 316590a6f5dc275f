/*
 * Forwards each click, with its view, to the activity's _lambda$checkAudioBackgroundPlaying$46 and
 * keeps the activity referenced while registered.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class MainTabHomeAudioClickListener implements View.OnClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeAudioClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeAudioClickListener(mainTabHomeActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$checkAudioBackgroundPlaying$46(view);
    }
}
