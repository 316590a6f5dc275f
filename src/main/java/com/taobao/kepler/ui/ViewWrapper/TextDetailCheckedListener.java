package com.taobao.kepler.ui.ViewWrapper;

import android.widget.CompoundButton;

/**
 * Forwards check changes from a compound button to the wrapper's setConcernButtonState, passing
 * both the button and its new checked state; create keeps the constructor private behind a factory
 * typed as the listener interface.
 */
final class TextDetailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final TextDetailWrapper wrapper;

    private TextDetailCheckedListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static CompoundButton.OnCheckedChangeListener create(TextDetailWrapper header) {
        return new TextDetailCheckedListener(header);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        wrapper.setConcernButtonState(compoundButton, b);
    }
}
