/*
 * Relays a compound button's checked-state changes to the TextDetailWrapper it was built for,
 * passing both the button and its new checked value to onSwitchChanged on every change.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.CompoundButton;

/**
 * 选中状态变化监听器
 */

final class TextDetailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    private final TextDetailWrapper wrapper;

    private TextDetailCheckedChangeListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static CompoundButton.OnCheckedChangeListener create(TextDetailWrapper wrapper) {
        return new TextDetailCheckedChangeListener(wrapper);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        wrapper.onSwitchChanged(buttonView, isChecked);
    }
}
